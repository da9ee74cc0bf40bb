package com.app.wanhui.changxietong.wigth;

/**
 * Listener for a picked agent (id, name, telephone), fired through SetthepaymentUtils.
 */
public interface SetthepaymentBacks {
    void SetthepaymentBacks(String id, String name, String telephone);
}

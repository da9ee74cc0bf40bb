package com.app.wanhui.changxietong.wigth;

/**
 * Listener fired through CallBackUtilsn.
 */
public interface CallBacks {
    void doSomeSing();
}

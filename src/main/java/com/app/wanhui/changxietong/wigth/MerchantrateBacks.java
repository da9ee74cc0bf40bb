package com.app.wanhui.changxietong.wigth;

/**
 * Listener for a picked merchant, fired through MerchantrateUtils.
 */
public interface MerchantrateBacks {
    void MerchantrateBacks(String name, String sn, String sid);
}

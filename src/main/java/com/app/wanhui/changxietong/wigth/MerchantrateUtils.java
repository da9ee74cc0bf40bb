package com.app.wanhui.changxietong.wigth;

/**
 * Holds one MerchantrateBacks listener and hands it the picked merchant.
 */
public class MerchantrateUtils {
    private static MerchantrateBacks mBacks;

    public static void setCallBack(MerchantrateBacks backs) {
        mBacks = backs;
    }

    public static void doCallBackMesing(String name, String sn, String sid) {
        if (mBacks != null) {
            mBacks.MerchantrateBacks(name, sn, sid);
        }
    }
}

package com.app.wanhui.changxietong.wigth;

/**
 * Holds one SetthepaymentBacks listener and hands it the picked agent.
 */
public class SetthepaymentUtils {
    private static SetthepaymentBacks mBacks;

    public static void setCallBack(SetthepaymentBacks backs) {
        mBacks = backs;
    }

    public static void doCallBackMesing(String id, String name, String telephone) {
        if (mBacks != null) {
            mBacks.SetthepaymentBacks(id, name, telephone);
        }
    }
}

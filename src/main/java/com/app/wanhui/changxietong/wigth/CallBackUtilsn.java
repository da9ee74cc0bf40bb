package com.app.wanhui.changxietong.wigth;

/**
 * Holds one CallBacks listener and fires it on request.
 */
public class CallBackUtilsn {
    private static CallBacks mCallBacks;

    public static void setCallBack(CallBacks callBacks) {
        mCallBacks = callBacks;
    }

    public static void doCallBackMesing() {
        if (mCallBacks != null) {
            mCallBacks.doSomeSing();
        }
    }
}

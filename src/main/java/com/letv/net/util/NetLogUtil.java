/*
 * Sends debug and info messages to the Android log under one tag, only while DEBUG is true.
 */
package com.letv.net.util;

import android.util.Log;

/**
 * 网络日志
 */
public class NetLogUtil {

    private static final String TAG = "SaiNet";

    /**
     * Public and mutable; setting it to false silences both methods at once.
     */
    public static boolean DEBUG = true;

    public static void show(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }
}

package com.app.wanhui.changxietong.wigth;

import android.util.Log;

/**
 * Log.e wrapper; set DEBUG to false to silence the app's logs.
 */
public class LogUtils {
    public static boolean DEBUG = true;

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg == null ? "null" : msg);
        }
    }
}

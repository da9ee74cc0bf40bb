package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for JPush's JPushInterface, written from the app's call sites. There is no push service
 * here: init only gives this process a made-up registration id (once, however often it is called).
 */
public class JPushInterface {

    private static boolean sDebug;
    private static String sRegistrationId = "";

    /** When on, init logs the registration id. */
    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        if (sRegistrationId.isEmpty()) {
            sRegistrationId = UUID.randomUUID().toString().replace("-", "");
            if (sDebug) {
                Log.d("JPushInterface", "registration id " + sRegistrationId);
            }
        }
    }

    /** The id made by init, or "" before it; never null. */
    public static String getRegistrationID(Context context) {
        return sRegistrationId;
    }
}

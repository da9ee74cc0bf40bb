package com.app.wanhui.changxietong.support;

import android.os.Looper;

import org.robolectric.Shadows;

import java.io.IOException;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

/**
 * Starts the stand-in API server once for the test run and points the app's setting
 * (changxietong.server) at it; waits for replies on the main looper.
 */
public final class StandIn {

    private static ApiServer server;

    private StandIn() {
    }

    /** Call from @BeforeClass, before the app reads its setting. */
    public static synchronized ApiServer start() throws IOException {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("changxietong.server", server.getAddress());
        }
        return server;
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the reply");
            }
            Thread.sleep(10);
        }
    }
}

package com.app.wanhui.changxietong.support;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.app.wanhui.changxietong.Module.Activity.LoginActivity;
import com.app.wanhui.changxietong.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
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

    /**
     * Call from @BeforeClass, before the app reads its setting. The server's state is seeded
     * again, so each test class starts from the data files.
     */
    public static synchronized ApiServer start() throws IOException {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("changxietong.server", server.getAddress());
        } else {
            server.reset();
        }
        return server;
    }

    /**
     * Logs in through LoginActivity as a user does (phone, password, 登录) and waits until the
     * app has saved the login; returns the saved agent id. A login saved before is cleared first,
     * so the wait is for this one.
     */
    public static String login(String telephone, String password) throws Exception {
        prefs().edit().clear().commit();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.Login_Edit_name)).setText(telephone);
        ((EditText) activity.findViewById(R.id.Login_Edit_pass)).setText(password);
        activity.findViewById(R.id.Login_Ll_button).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return prefs().getString("token", null) != null;
            }
        });
        return prefs().getString("id", null);
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE);
    }

    /**
     * Lets the replies still on their way arrive (MainActivity's home tab asks 100 ms after it
     * opens), then destroys the activity. MainActivity's 我的 tab is a shared singleton, so the
     * next MainActivity can host it only once this one is destroyed.
     */
    public static void close(ActivityController<?> controller) throws Exception {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        final long end = System.currentTimeMillis() + 300;
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
        controller.pause().stop().destroy();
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

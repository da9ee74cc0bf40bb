/*
 * Drives LoginActivity under Robolectric against a StandIn server, typing into the phone and
 * password fields and clicking the login button. One test follows a successful login through the
 * stored preferences, the MainActivity it starts and a second launch. The other walks the
 * client-side checks in order, then tries a password the server refuses. The "Login" shared
 * preferences show the tests what the activity saved.
 */
package com.app.wanhui.changxietong.Module.Activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.support.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Job: log in with phone and password through LoginActivity, and the checks it makes. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Runs once, so both tests share one StandIn server and its data.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types phone and password and taps 登录. */
    private static void login(LoginActivity activity, String telephone, String password) {
        ((EditText) activity.findViewById(R.id.Login_Edit_name)).setText(telephone);
        ((EditText) activity.findViewById(R.id.Login_Edit_pass)).setText(password);
        activity.findViewById(R.id.Login_Ll_button).performClick();
    }

    @Test
    public void loginOpensMainWithFourTabsAndIsFilledInOnNextStart() throws Exception {
        final LoginActivity activity = open();
        // 13800000001 with 123456 is the account the server accepts; the activity finishing marks
        // the login as done.
        login(activity, "13800000001", "123456");
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // The saved id "1" is the one the server returns for this account.
        assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null));
        // The intent LoginActivity started is reused, so MainActivity receives the same extras.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        ViewGroup tabs = main.get().findViewById(R.id.tab);
        String[] titles = {"首页", "拓新", "知行学院", "我的"};
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            // Each tab holds a box whose second child is its title TextView, so the titles are
            // compared in tab order.
            ViewGroup box = (ViewGroup) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0);
            assertEquals(titles[i], ((TextView) box.getChildAt(1)).getText().toString());
        }
        StandIn.close(main);

        // A fresh LoginActivity reads the saved phone and password back into its fields.
        LoginActivity again = open();
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.Login_Edit_name)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.Login_Edit_pass)).getText().toString());
    }

    @Test
    public void emptyOrShortPhoneEmptyPasswordAndWrongPasswordAreRefused() throws Exception {
        LoginActivity activity = open();
        // Every call reuses the same screen, and the latest toast shows which check stopped the
        // login.
        login(activity, "", "123456");
        assertEquals(activity.getString(R.string.Phonenumbercannotbeempty), ShadowToast.getTextOfLatestToast());
        // Ten digits fail the format check rather than the empty check.
        login(activity, "1380000000", "123456");
        assertEquals(activity.getString(R.string.pleaseenteravalidphonenumber), ShadowToast.getTextOfLatestToast());
        // The password is checked only after the phone passes.
        login(activity, "13800000001", "");
        assertEquals(activity.getString(R.string.Pleaseenteryourpasswords), ShadowToast.getTextOfLatestToast());

        // 000000 passes every local check and is refused by the server, so the test waits for the
        // server's message to appear as a toast.
        login(activity, "13800000001", "000000");
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "账号或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A refused login leaves no token in preferences and keeps the screen open.
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null));
        assertFalse(activity.isFinishing());
    }
}

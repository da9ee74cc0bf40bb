/*
 * Drives ChangePasswordActivity from LoginActivity's forgotten-password link and back, using
 * shared static helpers that type into the form or wait on the UI or on the ApiServer kept in a
 * static field. Opening waits for Safecode except when the type extra is "3". The SMS helper taps
 * the code button and reads the code the server recorded for the telephone, while ok accepts an
 * alert and checks that the screen is finishing. The test walks the local refusals and a wrong
 * code, then saves with a real code. It then checks that login is filled with the new credentials,
 * that StandIn.login accepts them, and that the old password is refused.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.app.wanhui.changxietong.Module.Activity.LoginActivity;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.support.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: reset a forgotten login password by SMS code (Login → 忘记密码), and the checks on saving. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    /**
     * Static so that sms can look up the code the server recorded for a telephone number.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    /** Types the code and the new password twice, and taps 保存. */
    public static void fill(Activity screen, String code, String password, String again) {
        ((EditText) screen.findViewById(R.id.Chenge_ed_pleaseenterverificationcode)).setText(code);
        ((EditText) screen.findViewById(R.id.Chenge_ed_newpass)).setText(password);
        ((EditText) screen.findViewById(R.id.Chenge_ed_newpasswordagain)).setText(again);
        screen.findViewById(R.id.Chenge_Ll_Selectmachines).performClick();
    }

    /** Opens the screen; types "1" and "2" wait for the safety code it asks for on opening. */
    public static ChangePasswordActivity open(Intent intent) throws Exception {
        final ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        // Type "3" skips the wait: going by the javadoc, only types "1" and "2" ask for a safety
        // code on opening.
        if (!"3".equals(intent.getStringExtra("type"))) {
            StandIn.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ReflectionHelpers.getField(screen, "Safecode") != null;
                }
            });
        }
        return screen;
    }

    /** Taps 获取验证码 and returns the code the stand-in sent to the telephone. */
    public static String sms(final ApiServer server, Activity screen, final String telephone) throws Exception {
        screen.findViewById(R.id.Chenge_Tv_name).performClick();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The reply starts the countdown, which disables the button.
                return server.smsCode(telephone) != null && !screen.findViewById(R.id.Chenge_Tv_name).isEnabled();
            }
        });
        // The code is read once more after the wait, which has already seen it appear and the
        // button go disabled.
        return server.smsCode(telephone);
    }

    /** Waits for the toast. */
    public static void toast(final String text) throws Exception {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits for the dialog whose message or title is the text. */
    public static AlertDialog alert(final String text) throws Exception {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // String.valueOf turns a null message or title into "null", so a dialog that has
                // only a title or only a message can still be compared.
                return dialog != null && dialog.isShowing() && (text.equals(String.valueOf(Shadows.shadowOf(dialog).getMessage()))
                        || text.equals(String.valueOf(Shadows.shadowOf(dialog).getTitle())));
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Waits for the alert with the message and taps its OK; the screen then finishes. */
    public static void ok(Activity screen, String message) throws Exception {
        alert(message).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle() runs the tasks posted to the main looper, so the finish triggered by the click
        // has happened before isFinishing is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetAndFilledInOnLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.Login_Tv_forgetpassword).performClick();
        ShadowActivity.IntentForResult forResult = Shadows.shadowOf(login).getNextStartedActivityForResult();
        // LoginActivity starts the screen for a result with request code 100, and the same intent
        // is later passed to receiveResult.
        assertEquals(100, forResult.requestCode);
        ChangePasswordActivity screen = open(forResult.intent);
        ((EditText) screen.findViewById(R.id.Chenge_ed_ipone)).setText("13800000002");

        // Each call changes one thing, so the toasts follow the screen's check order: empty code,
        // empty password, empty confirmation, then a mismatch; "000000" passes the local checks
        // but the server refuses it.
        fill(screen, "", "abc123", "abc123");
        assertEquals("验证码不可为空", ShadowToast.getTextOfLatestToast());
        fill(screen, "000000", "", "");
        assertEquals(screen.getString(R.string.Pleaseenteryourpasswords), ShadowToast.getTextOfLatestToast());
        fill(screen, "000000", "abc123", "");
        assertEquals("确认密码不可为空", ShadowToast.getTextOfLatestToast());
        fill(screen, "000000", "abc123", "abc124");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        fill(screen, "000000", "abc123", "abc123");
        toast("验证码错误");

        fill(screen, sms(server, screen, "13800000002"), "abc123", "abc123");
        ok(screen, "修改成功!");
        ShadowActivity result = Shadows.shadowOf(screen);
        // The screen returns 101 rather than RESULT_OK; receiveResult passes that code and the
        // result intent on, and login fills in the telephone and password from them.
        assertEquals(101, result.getResultCode());
        Shadows.shadowOf(login).receiveResult(forResult.intent, result.getResultCode(), result.getResultIntent());
        assertEquals("13800000002", ((EditText) login.findViewById(R.id.Login_Edit_name)).getText().toString());
        assertEquals("abc123", ((EditText) login.findViewById(R.id.Login_Edit_pass)).getText().toString());
        // The new password now logs in, and StandIn.login gives "2" for this account.
        assertEquals("2", StandIn.login("13800000002", "abc123"));

        LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) old.findViewById(R.id.Login_Edit_pass)).setText("888888");
        // Only the old password 888888 is typed here; it must be refused with a toast and the
        // login screen must stay open.
        old.findViewById(R.id.Login_Ll_button).performClick();
        toast("账号或密码错误");
        assertFalse(old.isFinishing());
    }
}

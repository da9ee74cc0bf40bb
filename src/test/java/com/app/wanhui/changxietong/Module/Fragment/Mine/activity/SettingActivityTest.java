/*
 * Tests the two jobs opened from SettingActivity's rows: changing the login password and editing
 * personal info. tap builds SettingActivity, clicks a row and returns the intent it started. The
 * password screen is then driven with ChangePasswordActivityTest's helpers (open, sms, fill, ok,
 * toast), and the info screen is built from that intent here. Results are proven against the
 * server: by logging in again through StandIn.login and by reopening the info screen, which
 * refills from v1/partner/index.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Activity.LoginActivity;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.support.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static com.app.wanhui.changxietong.Module.Fragment.Mine.activity.ChangePasswordActivityTest.fill;
import static com.app.wanhui.changxietong.Module.Fragment.Mine.activity.ChangePasswordActivityTest.ok;
import static com.app.wanhui.changxietong.Module.Fragment.Mine.activity.ChangePasswordActivityTest.open;
import static com.app.wanhui.changxietong.Module.Fragment.Mine.activity.ChangePasswordActivityTest.sms;
import static com.app.wanhui.changxietong.Module.Fragment.Mine.activity.ChangePasswordActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Jobs from 我的 → 账户修改 (SettingActivity): change the login password, edit personal info. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Passed to sms so it can read the code the server issued for a telephone.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    /** Opens SettingActivity, taps the row and returns the intent it started. */
    private static Intent tap(int row) {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(row).performClick();
        // Returns the intent the click started, or null if the row started nothing.
        return Shadows.shadowOf(setting).getNextStartedActivity();
    }

    @Test
    public void loginPasswordChangedBySmsCodeOnlyTheNewOneLogsIn() throws Exception {
        StandIn.login("13800000002", "888888");
        ChangePasswordActivity screen = open(tap(R.id.setting_ll_modifythelogin));
        assertEquals("修改登录密码", ((TextView) screen.findViewById(R.id.all_header)).getText().toString());
        // The phone field is filled in with the logged-in agent's telephone.
        assertEquals("13800000002", ((EditText) screen.findViewById(R.id.Chenge_ed_ipone)).getText().toString());
        // fill takes the SMS code, the new password and its confirmation.
        fill(screen, sms(server, screen, "13800000002"), "new456", "new456");
        ok(screen, "修改成功!");

        // The new password logs in and gives back the same agent id, "2".
        assertEquals("2", StandIn.login("13800000002", "new456"));
        LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) old.findViewById(R.id.Login_Edit_pass)).setText("888888");
        old.findViewById(R.id.Login_Ll_button).performClick();
        // The old password is refused and the login screen stays open.
        toast("账号或密码错误");
        assertFalse(old.isFinishing());
    }

    private static void set(ModifypersonalinformationActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String get(ModifypersonalinformationActivity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    /** Opens the personal info screen from 设置 and waits until v1/partner/index has filled it. */
    private static ModifypersonalinformationActivity personal(final String name) throws Exception {
        final ModifypersonalinformationActivity screen = Robolectric.buildActivity(ModifypersonalinformationActivity.class,
                tap(R.id.setting_ll_modifypersonalinforma)).setup().get();
        // The name matches only once the reply has been applied, so the wait also proves the
        // server has answered. On reopening, waiting for the new name proves the edit was saved.
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.equals(get(screen, R.id.Chenge_ed_name));
            }
        });
        return screen;
    }

    @Test
    public void personalInfoIsEditedBySmsCodeAndShownOnReopening() throws Exception {
        StandIn.login("13800000004", "123456");
        ModifypersonalinformationActivity screen = personal("赵敏");
        assertEquals("赵敏商行", get(screen, R.id.Chenge_ed_jg));
        assertEquals("13800000004", get(screen, R.id.Chenge_ed_xsjh));
        assertEquals("110101199202021234", get(screen, R.id.Chenge_ed_sfz));

        set(screen, R.id.Chenge_ed_jg, "");
        screen.findViewById(R.id.Chenge_Ll_Selectmachines).performClick();
        // An empty institution name is refused on the screen before the code check.
        assertEquals("请输入机构名称", ShadowToast.getTextOfLatestToast());
        set(screen, R.id.Chenge_ed_jg, "赵敏新商行");
        screen.findViewById(R.id.Chenge_Ll_Selectmachines).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // The code goes to the current telephone, the one partner/modifypersonal checks the code
        // against.
        String code = sms(server, screen, "13800000004");
        set(screen, R.id.Chenge_ed_pleaseenterverificationcode, code);
        set(screen, R.id.Chenge_ed_xsjh, "13800000001");
        screen.findViewById(R.id.Chenge_Ll_Selectmachines).performClick();
        // 13800000001 belongs to another agent, so the server refuses the new telephone.
        toast("该手机号已被使用");
        set(screen, R.id.Chenge_ed_name, "赵敏敏");
        set(screen, R.id.Chenge_ed_xsjh, "13800000014");
        screen.findViewById(R.id.Chenge_Ll_Selectmachines).performClick();
        ok(screen, "修改成功!");

        screen = personal("赵敏敏");
        assertEquals("赵敏新商行", get(screen, R.id.Chenge_ed_jg));
        // After the edit, the current telephone field shows the new number.
        assertEquals("13800000014", get(screen, R.id.Chenge_ed_ipone));
        // The new telephone logs in as the same agent, id "4".
        assertEquals("4", StandIn.login("13800000014", "123456"));
    }
}

/*
 * Checks the Mine tab of MainActivity end to end: sign in through StandIn, open the tab, then poll
 * the fragment's view until the server's reply is shown. Tests change the served data in place
 * through row or server.data and then pull to refresh, so the fragment reloads and shows the
 * change. Screens the tab opens are found by walking the Intents MainActivity started and are
 * built from them; the password screen reuses ChangePasswordActivityTest's helpers. The controller
 * in main is shared between mine, started, loggedOut and the teardown, which closes it and resets
 * the served version.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Activity.LoginActivity;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.ChangePasswordActivity;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.IwanttowithdrawActivity;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.SettingActivity;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.support.StandIn;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static com.app.wanhui.changxietong.Module.Fragment.Mine.activity.ChangePasswordActivityTest.alert;
import static com.app.wanhui.changxietong.Module.Fragment.Mine.activity.ChangePasswordActivityTest.fill;
import static com.app.wanhui.changxietong.Module.Fragment.Mine.activity.ChangePasswordActivityTest.ok;
import static com.app.wanhui.changxietong.Module.Fragment.Mine.activity.ChangePasswordActivityTest.open;
import static com.app.wanhui.changxietong.Module.Fragment.Mine.activity.ChangePasswordActivityTest.sms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs on the Mine tab: the overview and 切换角色, the withdrawal PIN, checking for an update, logging out. */
@RunWith(RobolectricTestRunner.class)
public class New_MyFragmentTest {

    /**
     * Set once per class; tests read and edit its live data and reset it.
     */
    private static ApiServer server;
    /**
     * Set by each call to mine; closeMain and started read it, and so does loggedOut.
     */
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void closeMain() throws Exception {
        // A test that already closed main is not closed a second time.
        if (!main.get().isDestroyed()) {
            StandIn.close(main);
        }
        // Restores the version that the version test raises, so the next test sees "already
        // latest" again.
        server.data().addProperty("version", "1.1.9");
    }

    /** Logs in, opens MainActivity, taps 我的 and waits until the tab shows the account and its block. */
    private View mine(String telephone, String password, final int block, final String shown) throws Exception {
        // Logs in before MainActivity is built, so the tab loads that account.
        StandIn.login(telephone, password);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) main.get().findViewById(R.id.tab)).getChildAt(3).performClick();
        // The view is read from newInstance(), so this only works if it returns the fragment the
        // tab is showing.
        final View view = New_MyFragment.newInstance().getView();
        // Waits until the given view shows the expected text, which proves the account's reply has
        // been drawn.
        await(view, block, shown);
        return view;
    }

    private static void await(final View view, final int id, final String shown) throws Exception {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares the whole text, so prefixes such as the balance label must be part of
                // shown.
                return shown.equals(text(view, id));
            }
        });
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static boolean shows(View view, int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Row i of a table of the stand-in's state. */
    private static JsonObject row(String table, int i) {
        // Returns the JsonObject held in the server's data, so addProperty on it changes what
        // later replies contain.
        return server.data().getAsJsonArray(table).get(i).getAsJsonObject();
    }

    @Test
    public void overviewPerTypeSwitchesRolesAndReloadsOnPull() throws Exception {
        // The first account switches through three roles, so the loop expects the role label to
        // wrap back to where it started.
        View view = mine("13800000003", "654321", R.id.My_Tv_Datuan_fenxian, "3216.50");
        assertEquals("王强", text(view, R.id.My_Tv_name));
        assertEquals("46210.75", text(view, R.id.My_Tv_Datuan_fenyun));
        await(view, R.id.My_Tv_Jigou_Daifu, "代付余额：1500.00");
        String[] levels = {"招商中心", "机构", "服务商", "招商中心"};
        int[] blocks = {R.id.My_Li_Datuan_Daili, R.id.My_Li_Mechanism_Jigou, R.id.My_Li_Proxy_Daili, R.id.My_Li_Datuan_Daili};
        // Round 0 only checks the starting role; each later round taps role switching once, four
        // rounds in all.
        for (int i = 0; i < levels.length; i++) {
            if (i > 0) {
                view.findViewById(R.id.My_Li_Qiehuanjuese).performClick();
            }
            assertEquals(levels[i], text(view, R.id.My_Tv_level));
            assertTrue(shows(view, blocks[i]));
        }
        // Closed before the next login so the second MainActivity starts fresh.
        StandIn.close(main);

        // A type-2 account after it: 机构 ↔ 服务商 only.
        view = mine("13800000001", "123456", R.id.My_Tv_Jigou_Daifu, "代付余额：8800.00");
        assertEquals("机构", text(view, R.id.My_Tv_level));
        assertEquals("15820.60", text(view, R.id.My_Tv_Jigou_Zoufenyun));
        assertEquals("已提现5400.00", text(view, R.id.My_Tv_Jigou_Zoufenyun_tixian));
        view.findViewById(R.id.My_Li_Qiehuanjuese).performClick();
        assertEquals("服务商", text(view, R.id.My_Tv_level));
        assertTrue(shows(view, R.id.My_Li_Proxy_Daili) && !shows(view, R.id.My_Li_Mechanism_Jigou));
        assertEquals("1250.50", text(view, R.id.My_Tv_Daili_fenyun));
        view.findViewById(R.id.My_Li_Qiehuanjuese).performClick();
        assertEquals("机构", text(view, R.id.My_Tv_level));

        // Edits the served rows, then pull reloads them; the role chosen before the reload is
        // kept.
        row("agents", 0).addProperty("nickname", "张伟伟");
        row("institutions", 0).addProperty("balance", "9000.00");
        pull(view);
        await(view, R.id.My_Tv_Jigou_Daifu, "代付余额：9000.00");
        assertEquals("张伟伟", text(view, R.id.My_Tv_name));
        assertEquals("机构", text(view, R.id.My_Tv_level));
    }

    /**
     * The next intent MainActivity started with that action or for that activity class, skipping
     * others (it also asks for permissions at the start).
     */
    private Intent started(String what) {
        Intent intent;
        do {
            // Keeps taking Intents until one's action or component class matches, and returns null
            // once the queue is empty.
            intent = Shadows.shadowOf(main.get()).getNextStartedActivity();
        } while (intent != null && !what.equals(intent.getAction())
                && (intent.getComponent() == null || !what.equals(intent.getComponent().getClassName())));
        return intent;
    }

    /** Pulls the page down: the refresh listener runs, and its reload starts 100 ms later. */
    private static void pull(View view) {
        SwipeRefreshLayout swipe = view.findViewById(R.id.four_swipe);
        // The pull gesture is not simulated; the listener stored in the layout's mListener field
        // is called directly instead.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // Moves the main looper 100 ms ahead so the delayed reload runs.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void cardAndWithdrawalPromptsFollowTheAccountsFlags() throws Exception {
        // Resets the served data first, because other tests change agent rows in place and only
        // the version is restored after each test.
        server.reset();
        View view = mine("13800000002", "888888", R.id.My_Tv_Daili_fenyun, "88.00");
        view.findViewById(R.id.My_Li_Jiesuanzhanghu).performClick();
        // The settlement account entry first asks for identity verification, and withdrawal then
        // asks for a bound card.
        assertEquals("请先实名认证", ShadowToast.getTextOfLatestToast());
        view.findViewById(R.id.My_Li_Daili_fenyun_tixian).performClick();
        assertEquals("请绑定银行卡", ShadowToast.getTextOfLatestToast());

        // Closing withdrawal with a message makes the withdraw tap show that message in an alert,
        // once the pulled reload has arrived.
        row("agents", 1).addProperty("cash_is_open", "0");
        row("agents", 1).addProperty("cash_msg", "系统维护，暂停提现");
        row("agents", 1).addProperty("personalmoney", "77.00");
        pull(view);
        await(view, R.id.My_Tv_Daili_fenyun, "77.00");
        view.findViewById(R.id.My_Li_Daili_fenyun_tixian).performClick();
        alert("系统维护，暂停提现");
    }

    @Test
    public void pinSetThroughSettingsLetsWithdrawalOpen() throws Exception {
        // Marks the card as bound before login, so the next check the withdraw tap fails on is the
        // missing PIN.
        row("agents", 1).addProperty("is_bind_bank", "1");
        View view = mine("13800000002", "888888", R.id.My_Tv_Daili_fenyun, "88.00");
        view.findViewById(R.id.My_Li_Daili_fenyun_tixian).performClick();
        assertEquals("请设置提现密码", ShadowToast.getTextOfLatestToast());

        view.findViewById(R.id.My_Li_Zhanghuxiugai).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                started(SettingActivity.class.getName())).setup().get();
        setting.findViewById(R.id.setting_ll_setuppaymentpass).performClick();
        ChangePasswordActivity screen = open(Shadows.shadowOf(setting).getNextStartedActivity());
        // Requests an SMS code for the account and returns it, as ChangePasswordActivityTest's
        // helper does.
        String code = sms(server, screen, "13800000002");
        // Five and seven digits are both refused with the same toast; six digits are accepted.
        fill(screen, code, "13579", "13579");
        assertEquals("提现密码只能设置六位", ShadowToast.getTextOfLatestToast());
        fill(screen, code, "1357902", "1357902");
        assertEquals("提现密码只能设置六位", ShadowToast.getTextOfLatestToast());
        fill(screen, code, "135790", "135790");
        ok(screen, "设置成功!");

        // After the pull, the fragment's is_pay_password field is polled until it reads "1", since
        // the tap checks that field.
        pull(view);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(ReflectionHelpers.getField(New_MyFragment.newInstance(), "is_pay_password"));
            }
        });
        view.findViewById(R.id.My_Li_Daili_fenyun_tixian).performClick();
        Intent withdraw = started(IwanttowithdrawActivity.class.getName());
        // The withdraw screen receives the shown balance as its "Amount" extra.
        assertEquals("88.00", withdraw.getStringExtra("Amount"));
    }

    @Test
    public void versionCheckPromptsOnlyForAnotherVersionAndServesTheApk() throws Exception {
        View view = mine("13800000004", "123456", R.id.My_Tv_name, "赵敏");
        view.findViewById(R.id.My_Li_Xitongbanben).performClick();
        // Dismissed so the next lookup finds the new dialog and not this one.
        alert("已经是最新版本!").dismiss();
        // A served version that differs from the app's makes the next tap offer the update.
        server.data().addProperty("version", "1.2.0");
        view.findViewById(R.id.My_Li_Xitongbanben).performClick();
        alert("发现新版本").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the button's work run on the main looper before the started Intents are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent open = started(Intent.ACTION_VIEW);
        assertEquals(UrlManager.BASE_URL + "public/changhuoban.apk", open.getDataString());
        // Fetches the APK over real HTTP, so the URL is also checked to be served.
        HttpURLConnection connection = (HttpURLConnection) new URL(open.getDataString()).openConnection();
        try (InputStream in = connection.getInputStream()) {
            assertEquals("application/vnd.android.package-archive", connection.getContentType());
            // An APK is a ZIP archive, so its first two bytes are 'P' and 'K'.
            assertEquals('P', in.read());
            assertEquals('K', in.read());
        }
    }

    @Test
    public void logoutFromMineAndFromSettingsClearsTheLoginAndOpensLoginActivity() throws Exception {
        View view = mine("13800000004", "123456", R.id.My_Tv_name, "赵敏");
        view.findViewById(R.id.My_Li_Tuichudenglu).performClick();
        // The first logout comes from the tab's own button; the second goes through
        // SettingActivity, which must finish as well.
        loggedOut();
        StandIn.close(main);

        view = mine("13800000004", "123456", R.id.My_Tv_name, "赵敏");
        view.findViewById(R.id.My_Li_Zhanghuxiugai).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                started(SettingActivity.class.getName())).setup().get();
        setting.findViewById(R.id.setting_ll_dropout).performClick();
        loggedOut();
        assertTrue(setting.isFinishing());
    }

    /** After the 1 s wait: the saved login is gone, LoginActivity is started and MainActivity finishes. */
    private void loggedOut() {
        // The logout is delayed by one second, so the looper is run that long before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The login token saved under the "Login" preferences must be gone after logout.
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null));
        assertNotNull(started(LoginActivity.class.getName()));
        assertTrue(main.get().isFinishing());
    }
}

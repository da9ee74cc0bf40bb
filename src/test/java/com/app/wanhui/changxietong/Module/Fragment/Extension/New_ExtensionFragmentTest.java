/*
 * Exercises the 拓新 tab of MainActivity after a real login against one StandIn-started ApiServer.
 * The server is shared by the class, and its data lets the tests check what the app wrote. Each
 * test opens the tab through tab and follows taps into the next screen with next. It then waits on
 * the toasts, dialogs, child counts or image tags that asynchronous requests change. Registration
 * is checked end to end, including a login as the new agent, and through each refusal it can give.
 * The QR tests check the URLs that reach Glide and the WebView.
 */
package com.app.wanhui.changxietong.Module.Fragment.Extension;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Fragment.Extension.activity.ChangxieActivity;
import com.app.wanhui.changxietong.Module.Fragment.Extension.activity.DownloadAppActivity;
import com.app.wanhui.changxietong.Module.Fragment.Extension.activity.FacetofaceregistrationActivity;
import com.app.wanhui.changxietong.Module.Fragment.Extension.activity.Merchantsopened_Activty;
import com.app.wanhui.changxietong.Module.Fragment.Extension.activity.QRActivity;
import com.app.wanhui.changxietong.Module.Fragment.Extension.activity.Registrationtutorial_Activity;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.support.StandIn;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The 拓新 tab: face-to-face registration, merchant-onboarding QR, promotional QR codes, app download. */
@RunWith(RobolectricTestRunner.class)
public class New_ExtensionFragmentTest {

    private static ApiServer server;
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void start() throws Exception {
        server = StandIn.start();
    }

    @After
    public void close() {
        // Pauses, stops and destroys the main screen so the next test builds a fresh one.
        main.pause().stop().destroy();
    }

    /** Logs in, opens the main screen and returns the 拓新 tab's view. */
    private View tab(String telephone, String password) throws Exception {
        // Logs in before the main screen exists, so MainActivity starts with a saved login.
        StandIn.login(telephone, password);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The fragment's view is read only after setup has run the main screen through its
        // lifecycle.
        return New_ExtensionFragment.newInstance().getView();
    }

    /** Starts the activity the last tap started. */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // Fails at once, naming the class, if the tap started a different screen.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the same intent passes its extras to the new screen.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void awaitToast(final String text) throws Exception {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // showedToast checks every toast since the last reset, not only the latest one.
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** Fills 下级名称, 真实姓名, 身份证号, 手机号, 密码, 重复密码, taps 确定 and waits for the toast. */
    private static void submit(Activity screen, String toast, String... values) throws Exception {
        // The order of ids matches the order in which callers pass values.
        int[] ids = {R.id.Facetoface_ed_xjname, R.id.Facetoface_ed_zsxm, R.id.Facetoface_ed_sfzh,
                R.id.Facetoface_ed_zczh, R.id.Facetoface_ed_pass, R.id.Facetoface_ed_newpass};
        // Fields beyond the given values are set to "", so each call also wipes what the previous
        // call typed.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) screen.findViewById(ids[i])).setText(i < values.length ? values[i] : "");
        }
        // Reset first so awaitToast cannot match a toast from an earlier submit.
        ShadowToast.reset();
        screen.findViewById(R.id.Facetoface_determine).performClick();
        // A null toast skips waiting, for a submission whose outcome is a dialog instead.
        if (toast != null) {
            awaitToast(toast);
        }
    }

    @Test
    public void registersSubordinateWhoCanThenLogIn() throws Exception {
        tab("13800000001", "123456").findViewById(R.id.New_Li_Facetoface).performClick();
        final FacetofaceregistrationActivity screen = next(main.get(), FacetofaceregistrationActivity.class);
        // All six values are valid, with an 18-character ID, an unregistered phone and matching
        // passwords, so no check refuses them.
        submit(screen, null, "新星工作室", "周杰", "110101199505051234", "13800000009", "abc123", "abc123");
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        assertEquals("注册成功!", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the OK click queued, before isFinishing is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());

        String newId = null;
        // Scans the server's agent rows for the new phone; its parent_id must be "1", the id
        // LoginActivityTest expects for 13800000001.
        for (JsonElement row : server.data().getAsJsonArray("agents")) {
            if ("13800000009".equals(row.getAsJsonObject().get("telephone").getAsString())) {
                assertEquals("1", row.getAsJsonObject().get("parent_id").getAsString());
                newId = row.getAsJsonObject().get("id").getAsString();
            }
        }
        assertNotNull(newId);
        // Clears the first agent's saved login before signing in as the new one.
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).edit().clear().commit();
        // StandIn.login returns the signed-in id, which must be the row just created.
        assertEquals(newId, StandIn.login("13800000009", "abc123"));
    }

    @Test
    public void registrationChecks() throws Exception {
        tab("13800000001", "123456").findViewById(R.id.New_Li_Facetoface).performClick();
        FacetofaceregistrationActivity screen = next(main.get(), FacetofaceregistrationActivity.class);
        // Agent count before the refused submissions, compared at the end.
        int agents = server.data().getAsJsonArray("agents").size();
        // Each following call fills one more field, so the screen's checks fire one at a time in
        // order.
        submit(screen, "请输入下级名称");
        submit(screen, "请输入真实姓名", "新星工作室");
        submit(screen, "请输入身份证号", "新星工作室", "周杰");
        submit(screen, "请输入注册手机号", "新星工作室", "周杰", "110101199505051234");
        // 1380000000 has ten digits and fails the phone format check.
        submit(screen, "请输入正确的手机号", "新星工作室", "周杰", "110101199505051234", "1380000000");
        submit(screen, "请输入密码", "新星工作室", "周杰", "110101199505051234", "13800000009");
        submit(screen, "请输入重复密码", "新星工作室", "周杰", "110101199505051234", "13800000009", "abc123");
        submit(screen, "两次密码输入不一致！", "新星工作室", "周杰", "110101199505051234", "13800000009", "abc123", "abc124");
        // The server's checks: a wrong ID-card number, a telephone already registered.
        submit(screen, "身份证号格式不正确", "新星工作室", "周杰", "1101011995", "13800000009", "abc123", "abc123");
        // 13800000002 already belongs to an agent, so the server refuses it although every field
        // passes the local checks.
        submit(screen, "该手机号已注册", "新星工作室", "周杰", "110101199505051234", "13800000002", "abc123", "abc123");
        // None of the refused submissions added a row.
        assertEquals(agents, server.data().getAsJsonArray("agents").size());
    }

    @Test
    public void showsMerchantQrForPlatformAndPlan() throws Exception {
        final ViewGroup rows = tab("13800000001", "123456").findViewById(R.id.Ll_add_Machine);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Rows are added once the list has loaded from the server; the test waits for
                // three children.
                return rows.getChildCount() == 3;
            }
        });
        assertEquals("汇付天下", ((TextView) rows.getChildAt(1).findViewById(R.id.Tv_name)).getText().toString());
        // Tapping the row's New_Li_zhilian entry opens ChangxieActivity titled with that
        // platform's name.
        rows.getChildAt(1).findViewById(R.id.New_Li_zhilian).performClick();
        ChangxieActivity platform = next(main.get(), ChangxieActivity.class);
        assertEquals("汇付天下", ((TextView) platform.findViewById(R.id.all_header)).getText().toString());
        platform.findViewById(R.id.New_Li_Opentwo).performClick();
        Merchantsopened_Activty opened = next(platform, Merchantsopened_Activty.class);
        final ImageView qr = opened.findViewById(R.id.Merchant_ivate);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The tag is set once Glide starts loading the image, so waiting on it means the
                // QR URL has been chosen.
                return qr.getTag() != null;
            }
        });
        // Glide keeps its request, and the request its model, in the view's tag.
        Field model = qr.getTag().getClass().getDeclaredField("model");
        model.setAccessible(true);
        // The expected path sits under UrlManager.BACK_URL, not BASE_URL.
        assertEquals(UrlManager.BACK_URL + "/uploads/qr/open_1_2_2.png", model.get(qr.getTag()));

        opened.findViewById(R.id.Merchan_Viewtutorial).performClick();
        Registrationtutorial_Activity tutorial = next(opened, Registrationtutorial_Activity.class);
        assertEquals("汇付天下注册教程", ((TextView) tutorial.findViewById(R.id.Tutorial_Tv_title)).getText().toString());

        // Without a platform (as the old rate screen opens it) the server refuses.
        ShadowToast.reset();
        // Only a position extra is given, so no platform reaches the server and it answers with
        // 开通平台不存在.
        Robolectric.buildActivity(Merchantsopened_Activty.class,
                new Intent(platform, Merchantsopened_Activty.class).putExtra("position", "2")).setup();
        awaitToast("开通平台不存在");
    }

    @Test
    public void promotionalQrOpensItsPage() throws Exception {
        View view = tab("13800000001", "123456");
        final ViewGroup overlay = view.findViewById(R.id.share_bg);
        // The child count is taken before the tap, since the overlay may already hold views.
        final int before = overlay.getChildCount();
        view.findViewById(R.id.New_Li_Scancode).performClick();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The tap adds two children; the first of them, at index before, is the pager.
                return overlay.getChildCount() == before + 2;
            }
        });
        ViewGroup pager = (ViewGroup) overlay.getChildAt(before);
        // Tapping the first page removes both added views and starts QRActivity.
        pager.getChildAt(0).performClick();
        assertEquals(before, overlay.getChildCount());
        QRActivity page = next(main.get(), QRActivity.class);
        String url = page.getIntent().getStringExtra("url");
        // The relative url must end in type 1, 2 or 3, and the assertion message shows the actual
        // value on failure.
        assertTrue(url, url.matches("mobile/qrcode/type/id/1/type/[123]\\.html"));
        String loaded = Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.QR_Web)).getLastLoadedUrl();
        // The WebView loads the url prefixed with UrlManager.BASE_URL.
        assertEquals(UrlManager.BASE_URL + url, loaded);
        try (InputStream in = new URL(loaded).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The page must show the agent name 张伟 and embed a share QR image.
            assertTrue(html, html.contains("张伟") && html.contains("<img src=\"/uploads/qr/share_1_"));
        }

        view.findViewById(R.id.New_Li_XiazaiAPP).performClick();
        DownloadAppActivity download = next(main.get(), DownloadAppActivity.class);
        // The download screen shows the full APK address as text.
        assertEquals(UrlManager.BASE_URL + UrlManager.APK, ((TextView) download.findViewById(R.id.Download_Tv_url)).getText().toString());
    }
}

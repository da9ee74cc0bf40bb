/*
 * Drives MainActivity under Robolectric against the ApiServer that StandIn.start returns;
 * @BeforeClass starts it once for the class. The first test logs in and adds a trade to the
 * server's transactions before the activity is built. It then polls the figures, the ticker's
 * children and the popup dialog with StandIn.await, taps the popup and two tiles, and reads the
 * intents and toast they produce. The second test recreates the activity and waits for the figures
 * to load again. The helpers text and popup return "" or null instead of throwing, so await can
 * poll them before the views exist.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.Agent_managementActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.MessageCenterActivity;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.support.StandIn;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** The home tab: the two cards, the notice ticker, the popup notice, the tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentsTwoTest {

    private static ApiServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = StandIn.start();
    }

    /**
     * Returns "" while the id is not yet in the view tree, so an await condition such as
     * equals("1241.43") stays false instead of throwing while the tab is still loading.
     */
    private static String text(MainActivity main, int id) {
        TextView view = main.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void dashboardShowsTheTeamsFiguresNoticesAndOpensScreens() throws Exception {
        StandIn.login("13800000001", "123456");
        // A new merchant of agent 4 (under agent 2, so in agent 1's team) trades today.
        JsonObject trade = new JsonObject();
        trade.addProperty("merchant_id", "109");
        trade.addProperty("agent_id", "4");
        trade.addProperty("pos_sn", "SN1000000109");
        trade.addProperty("amount", "100.00");
        trade.addProperty("days_ago", 0);
        trade.addProperty("status", "1");
        // The trade is added before MainActivity is built, so the dashboard's first load already
        // counts it. This new merchant trading today is what makes Li_Added_today read "1".
        server.data().getAsJsonArray("transactions").add(trade);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        // Today's figure is awaited, and yesterday's is then asserted at once, so both must be
        // filled by the same load.
        StandIn.await(() -> text(main, R.id.Tv_Tradingtoday).equals("1241.43"));
        assertEquals("11519.59", text(main, R.id.Tv_Tradingyesterday));
        StandIn.await(() -> text(main, R.id.Li_Added_today).equals("1"));
        assertEquals("0", text(main, R.id.Tv_Added_yesterday));

        // The ticker: the three newest messages, cut at 22 characters (asked for 100 ms on).
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The ticker fills its children only after the main looper has been idled 100 ms, so the
        // looper advance above must come before this wait.
        final ViewGroup ticker = main.findViewById(R.id.tv_banner);
        StandIn.await(() -> ticker.getChildCount() == 3);
        // The expected text is 22 characters: the six-character title, two spaces, three
        // characters, a space, and "00:00-06:0" (10), then "...".
        assertEquals("系统升级通知  本周六 00:00-06:0...", ((TextView) ticker.getChildAt(0)).getText().toString());

        // The popup notice; 查看 opens the message centre.
        StandIn.await(() -> popup() != null);
        // popup() is called again rather than kept; it finds the dialog by its dialog_til view
        // among the dialogs shown so far.
        assertEquals("系统升级通知", ((TextView) popup().findViewById(R.id.dialog_til)).getText().toString());
        popup().findViewById(R.id.dialog_view).performClick();
        // getNextStartedActivity takes the intent off the queue, so the tile check below reads
        // only the start that the Agent management tap causes.
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("type"));

        main.findViewById(R.id.Ll_Agent_management).performClick();
        assertEquals(Agent_managementActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Ll_Ziberuku starts no activity; it only raises this toast.
        main.findViewById(R.id.Ll_Ziberuku).performClick();
        assertEquals("此功能暂未开放！", ShadowToast.getTextOfLatestToast());
        StandIn.close(controller);
    }

    /** Rotation rebuilds the main screen: the system brings its tabs back, and they load again. */
    @Test
    public void mainScreenIsRebuiltWithItsTabs() throws Exception {
        StandIn.login("13800000001", "123456");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // contains(".") waits for any loaded amount rather than a fixed figure.
        StandIn.await(() -> text(controller.get(), R.id.Tv_Tradingtoday).contains("."));
        // recreate() destroys and rebuilds the activity as a configuration change does.
        // controller.get() must be read again afterwards because it now returns the new instance.
        controller.recreate();
        final MainActivity main = controller.get();
        StandIn.await(() -> text(main, R.id.Tv_Tradingtoday).contains("."));
        StandIn.close(controller);
    }

    /**
     * Returns the first showing dialog that holds a dialog_til view, or null. This lets the await
     * above poll until the notice appears and skips any other dialog.
     */
    private static Dialog popup() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.dialog_til) != null) {
                return dialog;
            }
        }
        return null;
    }
}

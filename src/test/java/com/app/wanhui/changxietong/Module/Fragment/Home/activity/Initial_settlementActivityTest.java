/*
 * Walks from Agent_managementActivity's unreviewed tab into Initial_settlementActivity and back,
 * against the server that @BeforeClass keeps in server. Item clicks on the unreviewed list either
 * show an alert or start the rules screen. That screen's fields are filled through type, and its
 * saves are confirmed through alert plus the redrawn plan chips. The agent's saved state is then
 * read from server.data(). Finally the result is handed back to the agents screen, and its counts
 * and unreviewed list shrink by one. The order matters: each wait depends on the reload that the
 * previous step caused.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragment_Unreviewed;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.support.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import static com.app.wanhui.changxietong.Module.Fragment.Home.activity.Agent_managementActivityTest.page;
import static com.app.wanhui.changxietong.Module.Fragment.Home.activity.Agent_managementActivityTest.text;
import static org.junit.Assert.assertEquals;

/** 代理管理 → 未审核 → a verified agent → 分润规则: his settlement cost and cashback; he leaves the tab. */
@RunWith(RobolectricTestRunner.class)
public class Initial_settlementActivityTest {

    /**
     * Kept so the test can read the audited flag straight from the server's agents array.
     */
    private static ApiServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = StandIn.start();
    }

    /**
     * Returns null before any alert dialog has been shown, so the awaits below can poll it, and
     * otherwise returns the latest alert's message.
     */
    private static String alert() {
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void settlesAVerifiedUnreviewedAgent() throws Exception {
        StandIn.login("13800000001", "123456");
        Agent_managementActivity agents = Robolectric.buildActivity(Agent_managementActivity.class).setup().get();
        // Ll_Leaderboard brings up the fragment_Unreviewed page, which holds lv_unreviewed.
        agents.findViewById(R.id.Ll_Leaderboard).performClick();
        final View unreviewed = page(agents, fragment_Unreviewed.class);
        final ListView list = unreviewed.findViewById(R.id.lv_unreviewed);
        StandIn.await(() -> list.getAdapter().getCount() == 2);

        // Agent 3's real name is under review: the row only asks for it.
        list.performItemClick(null, 0, 0);
        // performItemClick(null, 0, 0) goes through the list's item-click listener at position 0.
        // For agent 3 it only shows this alert and starts nothing.
        assertEquals("请联系下级实名认证", alert());

        // Agent 6 is verified: his row opens his rules.
        assertEquals("已实名", text(list.getAdapter().getView(1, null, list), R.id.lv_unreviewed_is_real_name));
        // Position 1 is the verified agent, so this click starts Initial_settlementActivity.
        list.performItemClick(null, 1, 1);
        Intent intent = Shadows.shadowOf(agents).getNextStartedActivity();
        assertEquals(Initial_settlementActivity.class.getName(), intent.getComponent().getClassName());

        final Initial_settlementActivity rules = Robolectric.buildActivity(Initial_settlementActivity.class, intent).setup().get();
        // contentEquals is used because getHint returns a CharSequence. The hint carries the range
        // 0.52-0.63 that the checks below enforce.
        StandIn.await(() -> "0.52-0.63".contentEquals(((EditText) rules.findViewById(R.id.Ed_creditcards)).getHint()));
        assertEquals("畅捷支付", text(rules.getWindow().getDecorView(), R.id.a));
        // No play list has come, so 多选 and 单选 open nothing.
        rules.findViewById(R.id.Bt_unreviewed_button).performClick();
        rules.findViewById(R.id.Bt_unreviewed_buttons).performClick();
        // A tap before any typing. Its toast is not asserted; the loop's first case then sets the
        // field to "" explicitly.
        rules.findViewById(R.id.Li_Top_modify).performClick();
        // Each case fails one rule: "" is empty, 0.7 is above 0.63, and 0.52345 is in range but
        // has five decimals.
        String[][] checks = {
                {"", "信用卡值不可为空"},
                {"0.7", "请按范围0.52-0.63输入信用卡值"},
                {"0.52345", "小数点后只能输入四位"},
        };
        // Only the credit field is set, while the other rate fields are still empty. Since every
        // toast names the credit field, that field is checked before the others.
        for (String[] check : checks) {
            type(rules, R.id.Ed_creditcards, check[0]);
            rules.findViewById(R.id.Li_Top_modify).performClick();
            assertEquals(check[1], ShadowToast.getTextOfLatestToast());
        }
        type(rules, R.id.Ed_creditcards, "0.6");
        type(rules, R.id.Ed_debitcards, "0.5");
        type(rules, R.id.Ed_Cloudflash, "0.3");
        type(rules, R.id.Ed_Scancodepayment, "0.3");
        // All four rates are valid, so the capping value 30 is the one refused, against its range
        // 15-25.
        type(rules, R.id.Ed_Cappingvalue, "30");
        rules.findViewById(R.id.Li_Top_modify).performClick();
        assertEquals("请按范围15-25输入封顶值", ShadowToast.getTextOfLatestToast());
        // 20 lies inside 15-25, so the next tap saves.
        type(rules, R.id.Ed_Cappingvalue, "20");
        // Each success reloads the rules, and every reload draws the plan chips anew.
        final ViewGroup chips = rules.findViewById(R.id.Ll_add_product);
        // The current first chip is kept so the wait below can tell when a reload has drawn new
        // chips.
        final View chip = chips.getChildAt(0);
        rules.findViewById(R.id.Li_Top_modify).performClick();
        // Waiting on both the alert and a replaced chip ensures the post-save reload has finished
        // before the fields are used again.
        StandIn.await(() -> "修改结算成本成功!".equals(alert()) && chips.getChildAt(0) != chip);
        // Index 5 is the sixth entry of the server's agents array; after the save its audited flag
        // reads "1".
        assertEquals("1", server.data().getAsJsonArray("agents").get(5).getAsJsonObject().get("audited").getAsString());

        // Activation cashback of the first plan (押金机).
        rules.findViewById(R.id.Ll_under_modify).performClick();
        type(rules, R.id.Ed_jjfxname, "60");
        // Read after the first save's reload, so the wait below needs a second, newer chip.
        final View reloaded = chips.getChildAt(0);
        rules.findViewById(R.id.Ll_under_modify).performClick();
        StandIn.await(() -> "设置激活返现成功!".equals(alert()) && chips.getChildAt(0) != reloaded);
        // After the reload the field shows the value stored by the server, 60.
        assertEquals("60", text(rules.getWindow().getDecorView(), R.id.Ed_jjfxname));

        // Back: the counts and the unreviewed tab reload without him.
        rules.findViewById(R.id.all_backs).performClick();
        // Robolectric does not pass results between activities on its own. The result is therefore
        // handed to the agents screen with the intent it started and RESULT_OK.
        Shadows.shadowOf(agents).receiveResult(intent, Activity.RESULT_OK, null);
        // The unreviewed list drops from 2 rows to 1, and the direct count rises from 2 to 3.
        StandIn.await(() -> list.getAdapter().getCount() == 1);
        StandIn.await(() -> text(agents.getWindow().getDecorView(), R.id.aaa).equals("未审核(1个)"));
        assertEquals("直属(3个)", text(agents.getWindow().getDecorView(), R.id.a));
        assertEquals("王强团队", text(list.getAdapter().getView(0, null, list), R.id.lv_unreviewed_name));
    }
}

/*
 * Exercises the settlement-cost screen Setupbilling under Robolectric. open builds it for a
 * partner and mode and waits until the capping field is filled. save types values into fields,
 * taps a button, and waits for both the success alert and the redraw of the plan chips that
 * follows. The first test edits an agent's costs, cashback, surcharge and switch, checks the
 * server's data, and reopens the screen to read the saved values back; the second opens the
 * caller's own costs read-only.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.support.StandIn;
import com.app.wanhui.changxietong.wigth.MyData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** 代理详情 → 结算等级 → an agent's cost rules, saved and shown again; 我的 → 我的成本. */
@RunWith(RobolectricTestRunner.class)
public class SetupbillingTest {

    /**
     * Held to read the server's data after a save.
     */
    private static ApiServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = StandIn.start();
    }

    private static Setupbilling open(String partnerid, String mPanduan) throws Exception {
        // type is always "1"; partnerid and mPanduan vary between the two tests.
        Intent intent = new Intent().putExtra("partnerid", partnerid).putExtra("type", "1").putExtra("mPanduan", mPanduan);
        final Setupbilling billing = Robolectric.buildActivity(Setupbilling.class, intent).setup().get();
        // A non-empty capping field shows the reply has been drawn into the form.
        StandIn.await(() -> field(billing, R.id.Ed_Cappingvalue).length() > 0);
        return billing;
    }

    private static String field(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /** The first plan chip: every settlement reply draws the chips anew. */
    private static View chip(Activity activity) {
        return ((ViewGroup) activity.findViewById(R.id.Ll_add_products)).getChildAt(0);
    }

    /**
     * Types into the fields (id, text, …), taps the button and waits for the success alert and
     * for the reload that the success starts.
     */
    private static void save(Activity activity, int button, String alert, Object... typed) throws Exception {
        // typed holds pairs, a view id as Integer then its text as String; an odd length or
        // swapped types throws.
        for (int i = 0; i < typed.length; i += 2) {
            ((EditText) activity.findViewById((Integer) typed[i])).setText((String) typed[i + 1]);
        }
        // Taken before the click; a different first child afterwards proves the reload ran, so
        // later reads see fresh values.
        final View chip = chip(activity);
        activity.findViewById(button).performClick();
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && alert.equals(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString())
                && chip(activity) != chip);
    }

    @Test
    public void setsAnAgentsCostsAndShowsThemAgain() throws Exception {
        StandIn.login("13800000001", "123456");
        // Static flag set before the screen is built; it is not restored after the test.
        MyData.Setupbilling = 1;
        Setupbilling billing = open("2", "1");
        assertEquals("0.58", field(billing, R.id.Ed_creditcard));
        assertEquals("90", field(billing, R.id.Ed_jjfxname));

        // The first tap on the button only readies that section; save taps it a second time to
        // submit.
        billing.findViewById(R.id.Ll_Top_modify).performClick();
        save(billing, R.id.Ll_Top_modify, "修改结算成本成功!", R.id.Ed_creditcard, "0.55");

        // The second plan (电签机) relabels the freeze amount; its cashback is set.
        ViewGroup plans = billing.findViewById(R.id.Ll_add_products);
        assertEquals(2, plans.getChildCount());
        plans.getChildAt(1).findViewById(R.id.back).performClick();
        assertEquals("商户首刷金额", Agent_managementActivityTest.text(billing.getWindow().getDecorView(), R.id.textView18));
        billing.findViewById(R.id.Ll_under_modify).performClick();
        save(billing, R.id.Ll_under_modify, "修改激活返现成功!", R.id.Ed_jjfxname, "75");
        // The server keeps this cashback in cash[5], whose act_money must now read 75.
        assertEquals("75", server.data().getAsJsonArray("cash").get(5).getAsJsonObject().get("act_money").getAsString());

        billing.findViewById(R.id.Tv_Top_youxiang).performClick();
        save(billing, R.id.Tv_Top_youxiang, "修改优享结算价成功!", R.id.Ed_creditcard_youxiang, "0.53", R.id.Ed_debitcard_youxiang, "0.32");

        billing.findViewById(R.id.Tv_Top_modify_fujiafei).performClick();
        ((EditText) billing.findViewById(R.id.Ed_debitcard_fujiafei)).setText("");
        billing.findViewById(R.id.Tv_Top_modify_fujiafei).performClick();
        assertEquals("提现成本不可为空", ShadowToast.getTextOfLatestToast());
        save(billing, R.id.Tv_Top_modify_fujiafei, "修改附加费成功!", R.id.Ed_creditcard_fujiafei, "7", R.id.Ed_debitcard_fujiafei, "5");

        billing.findViewById(R.id.Im_laiguan).performClick();
        StandIn.await(() -> ShadowToast.showedToast("关闭成功！"));
        // After the switch closes, agents[1] on the server holds cash_is_open "0".
        assertEquals("0", server.data().getAsJsonArray("agents").get(1).getAsJsonObject().get("cash_is_open").getAsString());

        // 0.0055 * 100 is 0.54999… in doubles; the cut to four decimals still shows 0.55.
        Setupbilling again = open("2", "1");
        assertEquals("0.55", field(again, R.id.Ed_creditcard));
        assertEquals("0.53", field(again, R.id.Ed_creditcard_youxiang));
        assertEquals("7", field(again, R.id.Ed_creditcard_fujiafei));
        assertEquals("5", field(again, R.id.Ed_debitcard_fujiafei));
        // The switch starts from the server's value: closed, so the first tap opens it.
        final View chip = chip(again);
        again.findViewById(R.id.Im_laiguan).performClick();
        StandIn.await(() -> ShadowToast.showedToast("开启成功！") && chip(again) != chip);
        assertEquals("1", server.data().getAsJsonArray("agents").get(1).getAsJsonObject().get("cash_is_open").getAsString());

        // Another platform keeps its own costs.
        again.findViewById(R.id.Li_PT_BACK_B).performClick();
        // Switching platform loads that platform's 0.53 rather than the 0.55 just saved on the
        // first one.
        StandIn.await(() -> field(again, R.id.Ed_creditcard).equals("0.53"));
    }

    @Test
    public void myCostIsReadOnly() throws Exception {
        StandIn.login("13800000001", "123456");
        // A null partnerid with mode "2" opens the caller's own costs.
        Setupbilling mine = open(null, "2");
        assertEquals("我的成本", Agent_managementActivityTest.text(mine.getWindow().getDecorView(), R.id.all_header));
        assertEquals("0.52", field(mine, R.id.Ed_creditcard));
        assertEquals("15", field(mine, R.id.Ed_Cappingvalue));
        assertEquals("6", field(mine, R.id.Ed_creditcard_fujiafei));
        // The modify button is hidden, leaving nothing in the top section to submit.
        assertEquals(View.GONE, mine.findViewById(R.id.Ll_Top_modify).getVisibility());
    }
}

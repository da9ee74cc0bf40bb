/*
 * Drives the withdrawal screen end to end under Robolectric against the local ApiServer, checking
 * both what the screen shows and the agent rows the server keeps. Each test logs in through
 * StandIn.login and opens IwanttowithdrawActivity with the Amount and type extras. It then waits
 * for the bank card to appear and uses withdraw to tap 提现 and type a PIN on the dialog keypad. The
 * static server is shared by every test in the class and is seeded only once, in startServer, so a
 * balance one test debits is still debited in the next.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.support.StandIn;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Withdrawals: Mine's 提现 buttons → IwanttowithdrawActivity → PIN keypad → FinishActivity. */
@RunWith(RobolectricTestRunner.class)
public class IwanttowithdrawActivityTest {

    /**
     * Set once per class; agent reads its live data, so assertions see what the last request
     * wrote.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // StandIn.start starts the server on its first call and reseeds it on later calls, so this
        // class starts from the data files whatever earlier classes changed.
        server = StandIn.start();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static JsonObject agent(int index) {
        // Picks agents by array position, not by id: index 0 is the agent logged in as 13800000001
        // here, index 3 the one logged in as 13800000004.
        return server.data().getAsJsonArray("agents").get(index).getAsJsonObject();
    }

    /** Opens the screen with the extras New_MyFragment passes: the balance of the type and the type. */
    private static Activity open(String amount, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IwanttowithdrawActivity.class)
                .putExtra("Amount", amount).putExtra("type", type);
        // setup() runs create, start and resume, so the screen sends its card request at once;
        // awaitCard then waits for the reply.
        return Robolectric.buildActivity(IwanttowithdrawActivity.class, intent).setup().get();
    }

    private static void awaitCard(final Activity activity) throws Exception {
        // The card number stays empty until the reply is applied, so any text there means the card
        // has loaded; StandIn.await gives up after 10 s.
        StandIn.await(() -> text(activity.getWindow().getDecorView(), R.id.Iwantt_tv_int).length() > 0);
    }

    /** Taps 提现 and types the PIN on the keypad the first PIN box opens. */
    private static void withdraw(Activity activity, String pin) {
        activity.findViewById(R.id.Iwantt_ll_withdraw_button).performClick();
        // The keypad is a second dialog that opens when the first PIN box is clicked, so the
        // latest dialog is fetched again on the next line.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pass0).performClick();
        View keypad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (char digit : pin.toCharArray()) {
            // Each digit is a separate tap on the button whose text is that digit, e.g. six taps
            // for "123456". No confirm tap follows: callers wait for the activity to finish or for
            // a toast.
            BankcardActvityTest.find(keypad, Button.class, String.valueOf(digit)).performClick();
        }
    }

    @Test
    public void withdrawalsDebitTheBalanceAndAreListed() throws Exception {
        StandIn.login("13800000001", "123456");
        // Type "1" draws on personalmoney: 1250.50 here.
        final Activity activity = open("1250.50", "1");
        awaitCard(activity);
        assertEquals("中国工商银行", text(activity.getWindow().getDecorView(), R.id.Iwantt_tv_name));
        assertEquals("6222020200112345678", text(activity.getWindow().getDecorView(), R.id.Iwantt_tv_int));
        assertEquals("每笔提现收取2元手续费，T+1个工作日到账", text(activity.getWindow().getDecorView(), R.id.Tv_tixianame));
        ((EditText) activity.findViewById(R.id.Iwantt_Ed_Amount)).setText("100");
        withdraw(activity, "123456");
        StandIn.await(activity::isFinishing);
        assertEquals(FinishActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The Mine tab shows these fields (v3/partner/index).
        assertEquals("1150.50", agent(0).get("personalmoney").getAsString());

        // Type "2" draws on act_money; tapping Iwantt_iv_withdraw puts the whole 320.00 into the
        // amount, so act_money ends at 0.00.
        final Activity cashback = open("320.00", "2");
        awaitCard(cashback);
        cashback.findViewById(R.id.Iwantt_iv_withdraw).performClick();
        assertEquals("320.00", text(cashback.getWindow().getDecorView(), R.id.Iwantt_Ed_Amount));
        withdraw(cashback, "123456");
        StandIn.await(cashback::isFinishing);
        assertEquals("0.00", agent(0).get("act_money").getAsString());

        final Activity records = Robolectric.buildActivity(Withdrawalsrecord_Activity.class).setup().get();
        final ListView list = records.findViewById(R.id.lv_bindingban);
        StandIn.await(() -> list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        // Row 0 is the 320.00 withdrawal made last and row 1 the 100.00 one made before it, so the
        // list puts the newest first.
        assertEquals("返现提现：", text(row, R.id.Withdraw_Tv_name));
        assertEquals("320.00", text(row, R.id.Withdraw_Tv_amountv));
        assertEquals("提现记录：审核中", text(row, R.id.Withdraw_Tv_withdrawal_progress));
        assertEquals("100.00", text(list.getAdapter().getView(1, null, list), R.id.Withdraw_Tv_amountv));
    }

    @Test
    public void checksAmountAndPin() throws Exception {
        StandIn.login("13800000001", "123456");
        Activity activity = open("1250.50", "1");
        awaitCard(activity);
        activity.findViewById(R.id.Iwantt_ll_withdraw_button).performClick();
        assertEquals("请输入提现金额！", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.Iwantt_Ed_Amount)).setText("1250.51");
        activity.findViewById(R.id.Iwantt_ll_withdraw_button).performClick();
        // 1250.51 is one cent over the 1250.50 balance and is refused on the screen, before any
        // PIN dialog.
        assertEquals("不可提现大于可提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.Iwantt_Ed_Amount)).setText(".");
        activity.findViewById(R.id.Iwantt_ll_withdraw_button).performClick();
        // A lone "." counts as no amount.
        assertEquals("请输入提现金额！", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.Iwantt_Ed_Amount)).setText("10");
        // Read rather than hard-coded, so the check holds whichever test in the class runs first.
        String before = agent(0).get("personalmoney").getAsString();
        withdraw(activity, "654321");
        // The server rejects the wrong PIN and the toast comes with its reply, hence the wait.
        StandIn.await(() -> "提现密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(before, agent(0).get("personalmoney").getAsString());
    }

    /** What the Mine tab checks first (cash_is_open, is_bind_bank, is_pay_password) the server refuses too. */
    @Test
    public void serverRefusesClosedWithdrawalsNoCardAndNoPin() throws Exception {
        StandIn.login("13800000003", "654321");
        open("0.00", "1");
        // Simply opening the screen brings this refusal; no withdrawal is attempted.
        StandIn.await(() -> "周末暂停提现".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.login("13800000004", "123456");
        open("560.00", "1");
        StandIn.await(() -> "请先绑定银行卡".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject card = new JsonObject();
        card.addProperty("agent_id", "4");
        card.addProperty("bank", "中国建设银行");
        card.addProperty("cardnumber", "6217000010012344321");
        // Writes a card for agent_id 4 straight into the server's cards table, so the next open
        // finds a bound card.
        server.data().getAsJsonArray("cards").add(card);
        Activity activity = open("560.00", "1");
        awaitCard(activity);
        ((EditText) activity.findViewById(R.id.Iwantt_Ed_Amount)).setText("10");
        withdraw(activity, "123456");
        // The refusal comes only after the PIN is typed, and the 560.00 balance is left as it was.
        StandIn.await(() -> "请先设置提现密码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("560.00", agent(3).get("personalmoney").getAsString());
    }
}

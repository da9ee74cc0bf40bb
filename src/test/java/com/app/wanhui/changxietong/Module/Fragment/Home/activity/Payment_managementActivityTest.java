/*
 * Walks the debt screens reached from Payment_managementActivity under Robolectric. Each test logs
 * in, builds the hub and follows the intents it starts through next(), which checks the target
 * class before building that activity. assertDebts and flow reopen 我的货款 and 流水查询 from the hub and
 * read their texts once the asynchronous replies have filled them. pick, closeAlert and awaitToast
 * wait on the agent drawer, the success alert and the latest toast. The first test changes the
 * server's data through its own set and write-off, and the third removes an agent and ends with
 * server.reset().
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.support.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 货款管理 from its hub: my debt and my subordinates' debts, a debt set (设置放款) and written off
 * (冲销) and the change in those lists and in the flow (流水查询), the checks both screens make.
 */
@RunWith(RobolectricTestRunner.class)
public class Payment_managementActivityTest {

    /**
     * Held so a test can edit the server's data and reset it.
     */
    private static ApiServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = StandIn.start();
    }

    @Test
    public void debtSetAndWrittenOffShowsInTheDebtsAndTheFlow() throws Exception {
        StandIn.login("13800000001", "123456");
        Payment_managementActivity hub = Robolectric.buildActivity(Payment_managementActivity.class).setup().get();
        // Baseline: 下级欠款 7000.00 is 李娜's 5000.00 plus 王强's 2000.00, and the last row shows 还款方式二.
        assertDebts(hub, "我的欠款：0.00", "还款方式：无", "下级欠款：7000.00", "李娜：5000.00", "王强：2000.00", "还款方式二");

        hub.findViewById(R.id.Managment_Setupaloan).performClick();
        SetuppaymentActivity setup = next(hub, SetuppaymentActivity.class);
        // Index 1 is the second agent in the drawer, and the name label then shows 王强 with his
        // phone.
        pick(setup, 1);
        assertEquals("王强 13800000003", text(setup, R.id.Tv_sz_name));
        ((EditText) setup.findViewById(R.id.et_classRefund)).setText("1000");
        // radioButton2 chooses the repayment method; afterwards 王强's row shows 还款方式三 instead of
        // 还款方式二.
        setup.findViewById(R.id.radioButton2).performClick();
        setup.findViewById(R.id.Storage_Li_storage).performClick();
        // The alert has to be confirmed before the screen finishes, which is why isFinishing is
        // checked only afterwards.
        closeAlert("设置成功！");
        assertTrue(setup.isFinishing());

        hub.findViewById(R.id.Managment_Li_Writeoff).performClick();
        WriteoffActivity writeoff = next(hub, WriteoffActivity.class);
        // Index 1 again: the totals below only add up if this write-off hits 王强 as well.
        pick(writeoff, 1);
        ((EditText) writeoff.findViewById(R.id.et_classRefund)).setText("500");
        writeoff.findViewById(R.id.Storage_Li_storages).performClick();
        closeAlert("销账成功！");
        assertTrue(writeoff.isFinishing());

        // Worked: 王强 2000 + 1000 set − 500 written off = 2500, and 5000 + 2500 = 7500 owed below;
        // 我的欠款 is untouched.
        assertDebts(hub, "我的欠款：0.00", "还款方式：无", "下级欠款：7500.00", "李娜：5000.00", "王强：2500.00", "还款方式三");
        ListView added = flow(hub, R.id.Flwquery_Newlyadded, "下级新增");
        assertEquals(4, added.getAdapter().getCount());
        // The new 1000.00 for 王强 is row 0, ahead of 李娜's earlier entry in row 1.
        assertEquals("王强 13800000003", row(added, 0, R.id.Mynew_Tv_name));
        assertEquals("+1000.00", row(added, 0, R.id.Mynew_Tv_je));
        assertEquals("李娜 13800000002", row(added, 1, R.id.Mynew_Tv_name));
        ListView repaid = flow(hub, R.id.Flwquery_Subordinaterepayment, "下级还款");
        assertEquals(4, repaid.getAdapter().getCount());
        assertEquals("+500.00", row(repaid, 0, R.id.Mynew_Tv_je));
        // Only the yyyy-MM-dd HH:mm:ss shape is checked, since the write-off time comes from the
        // clock.
        assertTrue(row(repaid, 0, R.id.Mynew_Tv_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    /** A subordinate sees what it owes its superior and its own side of the flow. */
    @Test
    public void subordinateSeesItsDebtAndItsSideOfTheFlow() throws Exception {
        // 13800000002 is 李娜, as the first test's rows show; the hub now shows her debt to her
        // superior.
        StandIn.login("13800000002", "888888");
        Payment_managementActivity hub = Robolectric.buildActivity(Payment_managementActivity.class).setup().get();
        // A null second makes assertDebts expect one row, 赵敏, which is also the row whose method
        // is read.
        assertDebts(hub, "我的欠款：5000.00", "还款方式：还款方式一", "下级欠款：800.00", "赵敏：800.00", null, "还款方式三");
        ListView added = flow(hub, R.id.Flwquery_Myaddition, "我的新增");
        assertEquals(2, added.getAdapter().getCount());
        // Her own additions name her superior, 张伟 13800000001.
        assertEquals("张伟 13800000001", row(added, 0, R.id.Mynew_Tv_name));
        assertEquals("+2500.00", row(added, 0, R.id.Mynew_Tv_je));
        ListView repaid = flow(hub, R.id.Flwquery_Myrepayment, "我的还款");
        assertEquals(2, repaid.getAdapter().getCount());
        assertEquals("+200.00", row(repaid, 0, R.id.Mynew_Tv_je));
    }

    @Test
    public void setAndWriteOffAskForAgentAmountAndMethodAndNoMoreThanOwed() throws Exception {
        StandIn.login("13800000001", "123456");
        Payment_managementActivity hub = Robolectric.buildActivity(Payment_managementActivity.class).setup().get();
        hub.findViewById(R.id.Managment_Setupaloan).performClick();
        SetuppaymentActivity setup = next(hub, SetuppaymentActivity.class);
        // Each refused click shows a toast; the checks run in the order agent, then amount, then
        // method.
        setup.findViewById(R.id.Storage_Li_storage).performClick();
        assertEquals("请先选择代理", ShadowToast.getTextOfLatestToast());
        pick(setup, 0);
        setup.findViewById(R.id.Storage_Li_storage).performClick();
        assertEquals("请输入新增货款", ShadowToast.getTextOfLatestToast());
        ((EditText) setup.findViewById(R.id.et_classRefund)).setText("100");
        setup.findViewById(R.id.Storage_Li_storage).performClick();
        assertEquals("请选择还款方式", ShadowToast.getTextOfLatestToast());

        hub.findViewById(R.id.Managment_Li_Writeoff).performClick();
        WriteoffActivity writeoff = next(hub, WriteoffActivity.class);
        writeoff.findViewById(R.id.Storage_Li_storages).performClick();
        assertEquals("请先选择代理", ShadowToast.getTextOfLatestToast());
        pick(writeoff, 0);
        writeoff.findViewById(R.id.Storage_Li_storages).performClick();
        assertEquals("请输入销账金额", ShadowToast.getTextOfLatestToast());
        ((EditText) writeoff.findViewById(R.id.et_classRefund)).setText("5000.01");
        writeoff.findViewById(R.id.Storage_Li_storages).performClick();
        // This toast comes later than the ones above, so it is awaited rather than read at once.
        awaitToast("销账金额不能大于欠款金额");
        ((EditText) writeoff.findViewById(R.id.et_classRefund)).setText("0");
        // Zero gets past the ceiling check but is refused as an incorrect amount.
        writeoff.findViewById(R.id.Storage_Li_storages).performClick();
        awaitToast("请输入正确的金额");
        // No success alert appeared from any refused try.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // A search that finds no agent, then the login lapses: the refresh's failure closes its wait dialog.
        ((EditText) writeoff.findViewById(R.id.Merchantrate_ed_ipone)).setText("139");
        writeoff.findViewById(R.id.mDetermine_but).performClick();
        StandIn.await(() -> writeoff.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        // With agents[0] removed from the server's data, the refresh below is expected to end in
        // the lapsed-login toast.
        server.data().getAsJsonArray("agents").remove(0);
        writeoff.findViewById(R.id.Btu_Refreshs).performClick();
        // Advances the main looper by 500 ms so work the refresh has scheduled runs before the
        // toast is awaited.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        awaitToast("登录已失效，请重新登录");
        // The refresh's wait dialog must be closed by the failure, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Done after the checks, so the removed agent is absent only during this test's failure
        // case.
        server.reset();
    }

    /** 我的货款 shows the three lines; 下级欠款 lists the first two subordinates' debts, the last one's method. */
    private static void assertDebts(Payment_managementActivity hub, String mine, String method, String lower,
                                    String first, String second, String lastMethod) throws Exception {
        hub.findViewById(R.id.Managment_Mypayment).performClick();
        final PaymentActivty payment = next(hub, PaymentActivty.class);
        // A number after 下级欠款 shows the reply has been drawn, so all three lines can be read
        // together after this wait.
        StandIn.await(() -> text(payment, R.id.Payment_tv_xj).matches("下级欠款：\\d.*"));
        assertEquals(mine, text(payment, R.id.Payment_tv_qk));
        assertEquals(method, text(payment, R.id.Payment_tv_hk));
        assertEquals(lower, text(payment, R.id.Payment_tv_xj));
        payment.findViewById(R.id.Payment_subordinate).performClick();
        Subordinate_paymentActivty subordinates = next(payment, Subordinate_paymentActivty.class);
        final ListView list = subordinates.findViewById(R.id.lv_Subordinate);
        StandIn.await(() -> list.getAdapter().getCount() > 0);
        // One row when second is null, else two; the method is then read from whichever row is
        // last.
        assertEquals(second == null ? 1 : 2, list.getAdapter().getCount());
        assertEquals(first, row(list, 0, R.id.lowerdebt_tv_name));
        if (second != null) {
            assertEquals(second, row(list, 1, R.id.lowerdebt_tv_name));
        }
        assertEquals(lastMethod, row(list, list.getAdapter().getCount() - 1, R.id.lowerdebt_tv_hk));
    }

    /** Opens 流水查询 and one of its rows; the list of RunningstageActivity once loaded. */
    private static ListView flow(Payment_managementActivity hub, int entry, String header) throws Exception {
        hub.findViewById(R.id.Managment_Li_Flowquery).performClick();
        FlowqueryActivity query = next(hub, FlowqueryActivity.class);
        query.findViewById(entry).performClick();
        RunningstageActivity flow = next(query, RunningstageActivity.class);
        // The header names the opened flow list, so a tap on the wrong entry fails here.
        assertEquals(header, text(flow, R.id.all_header));
        final ListView list = flow.findViewById(R.id.lv_Runningstage);
        // Waits only for a first row; callers assert the exact count.
        StandIn.await(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    /** Waits for the agent list in the drawer and taps a row. */
    private static void pick(Activity screen, int position) throws Exception {
        final ListView agents = screen.findViewById(R.id.Merchantrate_list);
        // Waits for more than one row, because callers pick index 1 as well as 0.
        StandIn.await(() -> agents.getAdapter().getCount() > 1);
        // A fresh row view is built for that position and its click area tapped, just as a tap on
        // the row would.
        agents.getAdapter().getView(position, null, agents).findViewById(R.id.Merchantrate_Li_Click).performClick();
    }

    private static void closeAlert(final String message) throws Exception {
        // Matching the message keeps an earlier alert from ending the wait.
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Drains the main looper so the work the OK click posted has run before the caller checks
        // the screen.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitToast(final String message) throws Exception {
        // Only the most recent toast's text is compared.
        StandIn.await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the next recorded start and fails if it targets another class; the activity is
        // built from that intent so its extras reach it.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String row(ListView list, int position, int id) {
        // getView gets no view to reuse, so each call inflates a new row bound to that position.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

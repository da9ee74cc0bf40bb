/*
 * Checks the paged list screens: withdrawal records, bill and profit-share details with SN,
 * category and date filters, and the institution's balance details. Every screen shown keeps its
 * rows in lv_bindingban and its pull layout in machineList_Layout, so the helpers serve them all.
 * A test logs in and builds the activity. It then calls onLoadmore and onRefresh directly or works
 * the filter panel: all_add opens it, mDetermine_but applies it and filter_buts resets it. After
 * each step it waits for an exact row count. In the traces here a first load gives 10 rows, load
 * more appends the rest and refresh returns to 10.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.support.StandIn;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The paged lists: 提现记录, 账单明细 / 分润明细 with their filters, and the institution's 余额明细. */
@RunWith(RobolectricTestRunner.class)
public class LedgerListsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The returned server is not needed, since these tests read only the screens.
        StandIn.start();
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.lv_bindingban);
    }

    private static void awaitRows(final Activity activity, final int rows) throws Exception {
        // Waits for equality, not a minimum, so a page appended twice or a refresh that keeps old
        // rows times out after 10 s.
        StandIn.await(() -> list(activity).getAdapter().getCount() == rows);
    }

    private static String rowText(Activity activity, int position, int id) {
        // A null convertView makes the adapter build a fresh row for that position.
        return ((TextView) list(activity).getAdapter().getView(position, null, list(activity)).findViewById(id)).getText().toString();
    }

    private static RefreshLayout refresher(Activity activity) {
        // Typed as RefreshLayout so tests can call the activity's listener methods directly
        // instead of simulating a pull.
        return activity.findViewById(R.id.machineList_Layout);
    }

    private static Activity billing(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillingDetailsActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(BillingDetailsActivity.class, intent).setup().get();
    }

    /** Opens a date field's picker and takes the date it opens on (today). */
    private static void pickToday(Activity activity, int field) {
        activity.findViewById(field).performClick();
        // The picker opens on today, so 完成 alone sets today's date in the field.
        BankcardActvityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "完成").performClick();
    }

    @Test
    public void withdrawalRecordsRefreshAndLoadMore() throws Exception {
        StandIn.login("13800000001", "123456");
        Withdrawalsrecord_Activity activity = Robolectric.buildActivity(Withdrawalsrecord_Activity.class).setup().get();
        awaitRows(activity, 10);
        assertEquals("分润提现：", rowText(activity, 0, R.id.Withdraw_Tv_name));
        assertEquals("结算账户：中国工商银行(5678)", rowText(activity, 0, R.id.Withdraw_Tv_settlement_account));
        assertEquals("提现记录：提现失败", rowText(activity, 3, R.id.Withdraw_Tv_withdrawal_progress));
        // 10 rows become 12: load more appends the two rows past the first page, and refresh goes
        // back to 10.
        activity.onLoadmore(refresher(activity));
        awaitRows(activity, 12);
        activity.onRefresh(refresher(activity));
        awaitRows(activity, 10);

        StandIn.login("13800000002", "888888");
        final Activity empty = Robolectric.buildActivity(Withdrawalsrecord_Activity.class).setup().get();
        // The second agent has no records, so the nodata view is shown instead of rows.
        StandIn.await(() -> empty.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void billDetailsFilterBySnAndCategoryAndLoadMore() throws Exception {
        StandIn.login("13800000001", "123456");
        BillingDetailsActivity activity = (BillingDetailsActivity) billing("1");
        awaitRows(activity, 10);
        LinearLayout chips = activity.findViewById(R.id.Ll_add_products);
        // The category chips arrive with a reply of their own, so the count is awaited too; child
        // 1 is 返现.
        StandIn.await(() -> chips.getChildCount() == 4);
        assertEquals("返现", ((TextView) chips.getChildAt(1).findViewById(R.id.test)).getText().toString());
        assertEquals("SN:SN1000000101", rowText(activity, 1, R.id.Bill_Tv_Sn));
        activity.onLoadmore(refresher(activity));
        // This list has at least a second full page: 10 rows become 20.
        awaitRows(activity, 20);

        activity.findViewById(R.id.all_add).performClick();
        ((EditText) activity.findViewById(R.id.mTransaction_ed_sn)).setText("SN1000000102");
        activity.findViewById(R.id.mDetermine_but).performClick();
        // The SN filter alone leaves 5 bills.
        awaitRows(activity, 5);
        chips.getChildAt(1).findViewById(R.id.back).performClick();
        activity.findViewById(R.id.mDetermine_but).performClick();
        // Tapping the second chip adds the 返现 category to the SN filter: 5 rows become 2.
        awaitRows(activity, 2);
        assertEquals("达标返现", rowText(activity, 0, R.id.Bill_Tv_name));
        assertEquals("+150.00", rowText(activity, 0, R.id.Bill_Tv_amount));
        // 重置 clears the SN and the category: 确定 lists every bill again.
        activity.findViewById(R.id.filter_buts).performClick();
        activity.findViewById(R.id.mDetermine_but).performClick();
        awaitRows(activity, 10);
    }

    @Test
    public void billDetailsFilterByDates() throws Exception {
        StandIn.login("13800000001", "123456");
        Activity activity = billing("1");
        awaitRows(activity, 10);
        pickToday(activity, R.id.Ed_startingtime);
        activity.findViewById(R.id.mDetermine_but).performClick();
        // A start date without an end date is refused on the screen, so the toast is there without
        // waiting.
        assertEquals("请输入结束时间", ShadowToast.getTextOfLatestToast());
        pickToday(activity, R.id.Ed_endTime);
        activity.findViewById(R.id.mDetermine_but).performClick();
        awaitRows(activity, 2);
        // Today's withdrawal has no SN (pos_sn "0"), so its SN line is hidden.
        assertEquals("分润提现", rowText(activity, 0, R.id.Bill_Tv_name));
        // The SN line is made INVISIBLE, not GONE, so the row keeps its height.
        assertEquals(View.INVISIBLE, list(activity).getAdapter().getView(0, null, list(activity)).findViewById(R.id.Bill_Tv_Sn).getVisibility());
        // 重置 clears the dates and their check: 确定 lists every bill again.
        activity.findViewById(R.id.filter_buts).performClick();
        activity.findViewById(R.id.mDetermine_but).performClick();
        awaitRows(activity, 10);
    }

    @Test
    public void profitShareDetailsFromHomeHaveNoCategories() throws Exception {
        StandIn.login("13800000001", "123456");
        Activity activity = billing("2");
        awaitRows(activity, 10);
        assertEquals("分润明细", ((TextView) activity.findViewById(R.id.all_header)).getText().toString());
        // Type "2" hides the category row as well as changing the header.
        assertEquals(View.GONE, activity.findViewById(R.id.Li_Leibie).getVisibility());
    }

    @Test
    public void institutionBalanceDetailsFilterAndPage() throws Exception {
        StandIn.login("13800000001", "123456");
        BalancedetailsActivity activity = Robolectric.buildActivity(BalancedetailsActivity.class).setup().get();
        awaitRows(activity, 10);
        assertEquals("分润提现(代理商:畅享科技)", rowText(activity, 0, R.id.Balance_Tv_name));
        assertEquals("-200.00", rowText(activity, 0, R.id.Balance_Tv_amount));
        activity.onLoadmore(refresher(activity));
        // 10 rows become 14 here.
        awaitRows(activity, 14);
        activity.onRefresh(refresher(activity));
        awaitRows(activity, 10);

        activity.findViewById(R.id.all_add).performClick();
        ((EditText) activity.findViewById(R.id.mTransaction_ed_name)).setText("赵敏");
        activity.findViewById(R.id.mDetermine_but).performClick();
        // The agent-name filter leaves 2 entries.
        awaitRows(activity, 2);
        assertEquals("返现提现(代理商:赵敏商行)", rowText(activity, 1, R.id.Balance_Tv_name));
        activity.findViewById(R.id.filter_buts).performClick();
        ((LinearLayout) activity.findViewById(R.id.Ll_add_products)).getChildAt(1).findViewById(R.id.back).performClick();
        activity.findViewById(R.id.mDetermine_but).performClick();
        awaitRows(activity, 5);
        activity.findViewById(R.id.filter_buts).performClick();
        pickToday(activity, R.id.Ed_startingtime);
        activity.findViewById(R.id.mDetermine_but).performClick();
        // Unlike bill details, a start date alone is accepted here and gives one entry for today.
        awaitRows(activity, 1);
    }
}

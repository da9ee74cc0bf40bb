/*
 * Runs 交易明细, 商户查询 and 商户费率 under Robolectric against the server that @BeforeClass starts. Each
 * test logs in, builds a screen, waits for its list through its adapter, then taps rows or
 * buttons. open follows the intent the last tap started and builds the next screen from it. pick
 * fills the date dialog by walking its fixed view layout. Dates are derived from LocalDate.now(),
 * so the expected toast and period follow the day the test runs. The text overloads, open and pick
 * are package-level static helpers.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.RateRecordResults;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransactionResult;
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

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 交易明细, 商户查询 and 商户费率 with its 修改记录, as agent 13800000001 runs them. */
@RunWith(RobolectricTestRunner.class)
public class MerchantJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The returned server is not kept; these tests only read the screens.
        StandIn.start();
    }

    @Test
    public void transactionsFilterAndOpenTheirDetail() throws Exception {
        StandIn.login("13800000001", "123456");
        TransactiondetailsActivity list = Robolectric.buildActivity(TransactiondetailsActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.lv_mTransaction);
        // Waits for more than one row rather than a fixed count, and keeps the count so the
        // filtered list can be compared with it.
        StandIn.await(() -> rows.getAdapter().getCount() > 1);
        int all = rows.getAdapter().getCount();
        // 借记卡 chip, confirm: fewer rows and another total
        String total = text(list, R.id.jine);
        ((ViewGroup) list.findViewById(R.id.Ll_kaleixing)).getChildAt(0).findViewById(R.id.back).performClick();
        // The first card-type chip is toggled on, then confirmed. The total changes and the row
        // count must fall below the unfiltered count.
        list.findViewById(R.id.mDetermine_but).performClick();
        StandIn.await(() -> !text(list, R.id.jine).equals(total));
        assertTrue(rows.getAdapter().getCount() < all);
        // chip off; dates in two months are refused, today to today shows only today's
        ((ViewGroup) list.findViewById(R.id.Ll_kaleixing)).getChildAt(0).findViewById(R.id.back).performClick();
        // The start date is today and the end date is one month earlier. These two dates always
        // fall in different months.
        LocalDate today = LocalDate.now();
        LocalDate before = today.minusMonths(1);
        list.findViewById(R.id.Ed_startingtime).performClick();
        pick(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        list.findViewById(R.id.Ed_endTime).performClick();
        pick(before.getYear(), before.getMonthValue(), before.getDayOfMonth());
        list.findViewById(R.id.mDetermine_but).performClick();
        // For example, in January the earlier date is December of last year, so the year rule
        // answers; in any other month the month rule does.
        assertEquals(before.getYear() == today.getYear() ? "不能跨月查询" : "不能跨年查询", ShadowToast.getTextOfLatestToast());
        list.findViewById(R.id.Ed_endTime).performClick();
        // With the end date also today, the query is accepted.
        pick(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        list.findViewById(R.id.mDetermine_but).performClick();
        // LocalDate prints as yyyy-MM-dd, the same form the period label and tran_time use.
        StandIn.await(() -> text(list, R.id.jiaoyizhouqi).equals("交易周期：" + today + "至" + today));
        // The first row's bean supplies the name and reference number that the detail screen must
        // show.
        TransactionResult.ReturndataBean.ArylistBean first = (TransactionResult.ReturndataBean.ArylistBean) rows.getAdapter().getItem(0);
        assertTrue(first.getTran_time().startsWith(today.toString()));
        // Rl_clicn is the row view whose tap starts Transaction_DetailsActivity.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.Rl_clicn).performClick();
        Transaction_DetailsActivity detail = open(list, Transaction_DetailsActivity.class);
        StandIn.await(() -> text(detail, R.id.Tv_name).equals("商户名称：" + first.getMerchant_name()));
        assertEquals("参考号：" + first.getRrn(), text(detail, R.id.Tv_cankaohao));
        assertEquals("卡片类型：信用卡", text(detail, R.id.Tv_kaleixing));
    }

    @Test
    public void merchantsSearchAndDetailOnlyInTheTeam() throws Exception {
        StandIn.login("13800000001", "123456");
        MerchantstatisticsActivity list = Robolectric.buildActivity(MerchantstatisticsActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.lv_Merchantstatistics);
        // The team holds 3 merchants; searching 老街 leaves 1.
        StandIn.await(() -> rows.getAdapter().getCount() == 3);
        ((EditText) list.findViewById(R.id.Merchantrate_ed_sn)).setText("老街");
        list.findViewById(R.id.mDetermine_buts).performClick();
        StandIn.await(() -> rows.getAdapter().getCount() == 1);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.Li_Merchant_Click).performClick();
        BusinessstatsdetailsActivity detail = open(list, BusinessstatsdetailsActivity.class);
        StandIn.await(() -> text(detail, R.id.Merchant_tv_name).equals("商户名称：老街面馆"));
        assertEquals("终端型号：畅捷 电签", text(detail, R.id.Merchant_tv_Numbering));
        assertEquals("SN:SN1000000102", text(detail, R.id.Merchant_tv_SN));
        // 李娜's team holds merchant 103 only
        StandIn.login("13800000002", "888888");
        Intent other = new Intent().putExtra("id", "101").putExtra("partnerid", "1");
        Robolectric.buildActivity(BusinessstatsdetailsActivity.class, other).setup();
        // Merchant 101 is outside 李娜's team, so the detail screen only shows this toast.
        StandIn.await(() -> "商户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rateChangeIsCheckedThenListedUnderReview() throws Exception {
        StandIn.login("13800000001", "123456");
        MerchantrateActivity rates = Robolectric.buildActivity(MerchantrateActivity.class).setup().get();
        ListView merchants = rates.findViewById(R.id.Merchantrate_list);
        // Two merchants. Tapping save before picking one gives 请选择商户.
        StandIn.await(() -> merchants.getAdapter().getCount() == 2);
        rates.findViewById(R.id.Ll_Selectmachines).performClick();
        assertEquals("请选择商户", ShadowToast.getTextOfLatestToast());
        // Choosing the first merchant loads its credit rate 0.60 into merchantrate_ed_xy.
        merchants.getAdapter().getView(0, null, merchants).findViewById(R.id.Merchantrate_Li_Click).performClick();
        EditText credit = rates.findViewById(R.id.merchantrate_ed_xy);
        StandIn.await(() -> credit.getText().toString().equals("0.60"));
        credit.setText("0.70");
        rates.findViewById(R.id.Ll_Selectmachines).performClick();
        // 0.70 lies above the merchant's range 0.55-0.68.
        assertEquals("请按范围0.55-0.68输入信用卡值", ShadowToast.getTextOfLatestToast());
        credit.setText("0.6250");
        // 0.6250 is inside the range, so this toast comes from the decimals check.
        rates.findViewById(R.id.Ll_Selectmachines).performClick();
        assertEquals("小数点后只能输入四位", ShadowToast.getTextOfLatestToast());
        credit.setText("0.65");
        rates.findViewById(R.id.Ll_Selectmachines).performClick();
        // A valid 0.65 is submitted, and the confirmation appears as an alert dialog.
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("提交成功，等待审核", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // 修改记录: the change heads 未处理 (3 under review), 已完成 keeps its 2
        rates.findViewById(R.id.wenzi).performClick();
        My_OrderActivity records = open(rates, My_OrderActivity.class);
        // The tabs are taken by their index in the fragment manager: 0 is the pending list and 1
        // the finished one.
        List<Fragment> tabs = records.getSupportFragmentManager().getFragments();
        ListView undone = tabs.get(0).getView().findViewById(R.id.lv_dailylists);
        ListView done = tabs.get(1).getView().findViewById(R.id.lv_dailylists);
        StandIn.await(() -> undone.getAdapter().getCount() == 3 && done.getAdapter().getCount() == 2);
        // Item 0 is the change just submitted; its addtime starts with today's yyyy-MM-dd.
        RateRecordResults.BackListBean latest = (RateRecordResults.BackListBean) undone.getAdapter().getItem(0);
        assertEquals("SN1000000101", latest.getPos_sn());
        assertEquals(LocalDate.now().toString(), latest.getAddtime().substring(0, 10));
        assertEquals("驳回", text(done.getAdapter().getView(0, null, done), R.id.Midifyrecird_tv_zt));
    }

    /** Builds the screen the last tap started, with its extras. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Takes the started intent off the queue and checks its target before building that screen
        // with the same extras.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Sets the open date picker to the values and taps 完成. */
    static void pick(int... values) {
        // The dialog's first content child is the panel. Its child 1 holds the pickers, and child
        // 0 is a header whose child 1 is tapped to confirm.
        ViewGroup panel = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup pickers = (ViewGroup) panel.getChildAt(1);
        // Values go to the pickers in order, as year, month, day. setValue fires no change
        // listener, so only the state read on confirm is set.
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) pickers.getChildAt(i)).setValue(values[i]);
        }
        ((ViewGroup) panel.getChildAt(0)).getChildAt(1).performClick();
    }

    /**
     * Throws when the id is absent, so it is only used on loaded screens.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The same lookup on a single view, such as a row drawn from an adapter.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}

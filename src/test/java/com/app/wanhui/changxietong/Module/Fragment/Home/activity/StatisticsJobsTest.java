/*
 * Runs the statistics screens under Robolectric and checks their figures against the seeded
 * merchants. Each step types a filter or taps a tab, then uses StandIn.await to poll until the
 * expected figure shows, since replies arrive asynchronously. open and text come from
 * MerchantJobsTest; amount, count, row and legendTotal read numbers and child views out of the
 * screens' containers.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TradingmerchantsdetailResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.support.StandIn;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.app.wanhui.changxietong.Module.Fragment.Home.activity.MerchantJobsTest.open;
import static com.app.wanhui.changxietong.Module.Fragment.Home.activity.MerchantJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 交易金额, 商户统计 and 数据分析, as agent 13800000001 (team: all seeded merchants) runs them. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @Before
    public void login() throws Exception {
        // Runs before every test, so each test starts logged in whatever the order.
        StandIn.login("13800000001", "123456");
    }

    @Test
    public void transactionAmountByMonthNameAndTab() throws Exception {
        NEW_Amount_of_the_transactionActivty stats = Robolectric.buildActivity(NEW_Amount_of_the_transactionActivty.class,
                new Intent().putExtra("type", "1")).setup().get();
        // The amount reads "0" until the first reply is drawn.
        StandIn.await(() -> !text(stats, R.id.Amount_Tv_Amount).equals("0"));
        double month = amount(stats, R.id.Amount_Tv_Amount);
        // The month's total equals own (自营) plus subordinates' (下级), with 0.01 allowed for
        // rounding.
        assertEquals(month, amount(stats, R.id.Amount_Tv_ziying) + amount(stats, R.id.Amount_Tv_xiaji), 0.01);
        stats.findViewById(R.id.view_shuaxin_one).performClick();
        stats.findViewById(R.id.view_shuaxin_two).performClick();
        // Tapping each refresh view reloads its chart, and both charts settle at six children.
        StandIn.await(() -> count(stats, R.id.Amount_Li_Month) == 6 && count(stats, R.id.Amount_Li_day) == 6);
        // 老街面馆 is the caller's own merchant: all of its amount is 自营
        ((EditText) stats.findViewById(R.id.Merchantrate_ed_name)).setText("老街");
        stats.findViewById(R.id.mDetermine_but).performClick();
        // month was read before filtering, so a smaller value shows the filtered reply has
        // arrived.
        StandIn.await(() -> amount(stats, R.id.Amount_Tv_Amount) < month);
        assertEquals(text(stats, R.id.Amount_Tv_Amount), text(stats, R.id.Amount_Tv_ziying));
        assertEquals("0.00", text(stats, R.id.Amount_Tv_xiaji));
        // the 累计 tab: every month's amount, with the tab labels from the reply
        stats.findViewById(R.id.Amount_Li_Grand_total).performClick();
        // Larger than the month, because 累计 spans every month.
        StandIn.await(() -> amount(stats, R.id.Amount_Tv_Amount) > month);
        assertEquals("累计", text(stats, R.id.Amount_Tv_Grand_totalText));
        assertTrue(text(stats, R.id.Amount_Tv_credit_card).startsWith("信用卡:"));
    }

    @Test
    public void merchantStatisticsPieAndSubordinates() throws Exception {
        Amount_of_the_transactionActivty stats = Robolectric.buildActivity(Amount_of_the_transactionActivty.class,
                new Intent().putExtra("type", "2")).setup().get();
        // Five legend rows that together count the three seeded merchants.
        StandIn.await(() -> count(stats, R.id.Amount_Li_bingxingtu) == 5);
        assertEquals(3, legendTotal(stats));
        ((EditText) stats.findViewById(R.id.Merchantrate_ed_name)).setText("李娜");
        stats.findViewById(R.id.mDetermine_but).performClick();
        // The 李娜 filter leaves one merchant in the legend.
        StandIn.await(() -> legendTotal(stats) == 1);
        // 累计: all 3 activated merchants, 1 of them under the subordinate 李娜
        stats.findViewById(R.id.Amount_Li_Grand_total).performClick();
        StandIn.await(() -> text(stats, R.id.Amount_Tv_Amount).equals("3"));
        // 2 own plus 1 under 李娜 makes the 3.
        assertEquals("2", text(stats, R.id.Amount_Tv_ziying));
        stats.findViewById(R.id.Amount_Li_Subordinate).performClick();
        SubordinateActivity subordinates = open(stats, SubordinateActivity.class);
        ListView rows = subordinates.findViewById(R.id.Subordinate_list);
        // Four subordinate rows; 李娜 comes first with her one merchant and full progress of 100.
        StandIn.await(() -> rows.getAdapter().getCount() == 4);
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("李娜", text(first, R.id.textView32));
        assertEquals("1", text(first, R.id.Tv_zhi));
        assertEquals(100, ((ProgressBar) first.findViewById(R.id.progressBar)).getProgress());
        assertEquals("累计", text(subordinates, R.id.Tv_date));
    }

    /** A period tab tapped before the first reply has come asks for that period. */
    @Test
    public void merchantStatisticsTabBeforeTheFirstReply() throws Exception {
        Amount_of_the_transactionActivty stats = Robolectric.buildActivity(Amount_of_the_transactionActivty.class,
                new Intent().putExtra("type", "2")).setup().get();
        stats.findViewById(R.id.Amount_Li_Grand_total).performClick();
        // A 累计 tap made before the first reply must still end on the 累计 total of 3.
        StandIn.await(() -> text(stats, R.id.Amount_Tv_Amount).equals("3"));
    }

    @Test
    public void dataAnalysisScreens() throws Exception {
        XTransactiondetailsActivity hub = Robolectric.buildActivity(XTransactiondetailsActivity.class).setup().get();
        // 交易分析: the team, then one agent's share of it
        hub.findViewById(R.id.Rl_Quality_merchant).performClick();
        TransactionanalysisActivity trading = open(hub, TransactionanalysisActivity.class);
        StandIn.await(() -> text(trading, R.id.Tv_number_merchants).equals("3"));
        // All 3 merchants belong to the team, so its share is 100.00%.
        assertEquals("100.00%", text(trading, R.id.Tv_than_all));
        ((EditText) trading.findViewById(R.id.Merchantrate_ed_name)).setText("李娜");
        trading.findViewById(R.id.mDetermine_but).performClick();
        StandIn.await(() -> text(trading, R.id.Tv_number_merchants).equals("1"));
        assertEquals("李娜", text(trading, R.id.Tv_name));
        // 机型分析: platform 畅捷支付's two models; 畅捷 电签 (row 1) is only 老街面馆's terminal
        hub.findViewById(R.id.Rl_Active_merchant).performClick();
        ModelanalysisActivity models = open(hub, ModelanalysisActivity.class);
        StandIn.await(() -> count(models, R.id.Ll_add_Machine) == 2);
        // Row 1's refresh view loads that model's counts, while row 0 stays at 0户.
        row(models, R.id.Ll_add_Machine, 1).findViewById(R.id.view_shuaxin).performClick();
        StandIn.await(() -> text(row(models, R.id.Ll_add_Machine, 1), R.id.Tv_number_merchants).equals("1户"));
        assertEquals("0户", text(row(models, R.id.Ll_add_Machine, 0), R.id.Tv_number_merchants));
        // 商户分析: 5 bands holding the 3 merchants; a band's merchants, then by SN
        hub.findViewById(R.id.Rl_Dormant_merchant).performClick();
        MerchantanalysisActivity bands = open(hub, MerchantanalysisActivity.class);
        StandIn.await(() -> count(bands, R.id.Ll_add_shanghu) == 5);
        // used becomes the index of the first band with merchants; if every band were empty the
        // sum check would fail first.
        int used = -1;
        int sum = 0;
        for (int i = 0; i < 5; i++) {
            int n = Integer.parseInt(text(row(bands, R.id.Ll_add_shanghu, i), R.id.Tv_taishu));
            // With counts 0, 2, 1, 0, 0, used becomes 1 at i = 1 and keeps that value afterwards.
            used = n > 0 && used < 0 ? i : used;
            sum += n;
        }
        assertEquals(3, sum);
        int inBand = Integer.parseInt(text(row(bands, R.id.Ll_add_shanghu, used), R.id.Tv_taishu));
        row(bands, R.id.Ll_add_shanghu, used).findViewById(R.id.Li_Click).performClick();
        MerchantdetailsActivity band = open(bands, MerchantdetailsActivity.class);
        ListView merchants = band.findViewById(R.id.lv_dailylists);
        StandIn.await(() -> merchants.getAdapter().getCount() == inBand);
        // The SN of the band's last merchant is the filter value.
        String sn = ((TradingmerchantsdetailResult.ListBean) merchants.getAdapter().getItem(inBand - 1)).getPos_sn();
        ((EditText) band.findViewById(R.id.Merchantrates_ed_sn)).setText(sn);
        // In a one-merchant band the count alone cannot show the filtered reply, so a new item
        // object is also required.
        final Object unfiltered = merchants.getAdapter().getItem(0);
        band.findViewById(R.id.mDetermine_but).performClick();
        StandIn.await(() -> merchants.getAdapter().getCount() == 1 && merchants.getAdapter().getItem(0) != unfiltered);
        assertEquals(sn, ((TradingmerchantsdetailResult.ListBean) merchants.getAdapter().getItem(0)).getPos_sn());
        // 异常分析: every agent of the team breaks a rule; 上月台均 only those with terminals
        hub.findViewById(R.id.Rl_yichangfengkong).performClick();
        AnomalyanalysisActivity risks = open(hub, AnomalyanalysisActivity.class);
        ListView agents = risks.findViewById(R.id.lv_mTransaction);
        // Eight agents, each breaking at least one rule.
        StandIn.await(() -> agents.getAdapter().getCount() == 8);
        ((ViewGroup) risks.findViewById(R.id.Ll_kaleixing)).getChildAt(0).findViewById(R.id.back).performClick();
        risks.findViewById(R.id.mDetermine_but).performClick();
        StandIn.await(() -> agents.getAdapter().getCount() == 2);
        ((EditText) risks.findViewById(R.id.mTransaction_ed_ipone)).setText("李");
        risks.findViewById(R.id.mDetermine_but).performClick();
        StandIn.await(() -> agents.getAdapter().getCount() == 1);
        assertEquals("畅捷支付", text(agents.getAdapter().getView(0, null, agents), R.id.tv_anomaly_platform));
    }

    private static double amount(android.app.Activity screen, int id) {
        // Throws NumberFormatException on text that is not a plain number, so it is read only
        // after a reply.
        return Double.parseDouble(text(screen, id));
    }

    private static int count(android.app.Activity screen, int id) {
        return ((ViewGroup) screen.findViewById(id)).getChildCount();
    }

    private static View row(android.app.Activity screen, int id, int index) {
        return ((ViewGroup) screen.findViewById(id)).getChildAt(index);
    }

    /** The merchants counted in the pie's legend rows ("title:  count"). */
    private static int legendTotal(android.app.Activity screen) {
        int total = 0;
        for (int i = 0; i < count(screen, R.id.Amount_Li_bingxingtu); i++) {
            String name = text(row(screen, R.id.Amount_Li_bingxingtu, i), R.id.name);
            // Takes the digits after the last space: "title:  3" adds 3; a row without a trailing
            // number throws.
            total += Integer.parseInt(name.substring(name.lastIndexOf(' ') + 1));
        }
        return total;
    }
}

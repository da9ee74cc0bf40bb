/*
 * Runs the two ledger screens under Robolectric against the server that @BeforeClass starts. Each
 * step taps a tab, a filter field or the drawer's buttons, then calls loaded. loaded waits until
 * textView33 shows the expected total and returns Cashback_list, whose rows are read through row.
 * Dates are chosen by pickDate, which opens a field's picker dialog. collect orders that dialog's
 * NumberPickers and its 完成 text, and pickDate optionally moves the pickers to a month of last year
 * before confirming. assertToast taps 确定 and reads the latest toast, which is how the date rules
 * are checked.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.support.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The two ledgers the home tiles open: 分润明细 (Breakdown_detailsActivity, v3/bill/fenrundetail)
 * and 返现明细 (Cashback_detailsActivity, v2/partner/detail): tabs, total, rows, the SN, name and
 * date filters, and the date checks of the filter drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class LedgerDetailsTest {

    @BeforeClass
    public static void server() throws Exception {
        // The returned server is not kept; these tests only read the screens.
        StandIn.start();
    }

    @Test
    public void profitShareLedgerByTabSnAndDay() throws Exception {
        StandIn.login("13800000001", "123456");
        Breakdown_detailsActivity screen = Robolectric.buildActivity(Breakdown_detailsActivity.class).setup().get();
        // Activation cashback is the tab shown first: 5 rows totalling 62.63.
        ListView list = loaded(screen, "62.63");
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("归属:张伟", row(list, 0, R.id.Cashback_Tv_gs));
        assertEquals("SN:SN1000000101", row(list, 0, R.id.Cashback_Tv_sn));
        assertEquals("激活返现", row(list, 0, R.id.Cashback_Tv_name));
        // This ledger shows dates to the minute; the cashback ledger below includes seconds.
        assertTrue(row(list, 0, R.id.Cashback_Tv_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("12.60", row(list, 0, R.id.Cashback_Tv_numer));

        screen.findViewById(R.id.Amount_Li_Reachcashback).performClick();
        // The other tab holds 3 rows totalling 105.00.
        assertEquals(3, loaded(screen, "105.00").getAdapter().getCount());
        ((EditText) screen.findViewById(R.id.mTransaction_ed_sn)).setText("SN1000000103");
        // Filtering by SN1000000103 leaves rows totalling 25.00, the first belonging to 李娜.
        screen.findViewById(R.id.mDetermine_but).performClick();
        assertEquals("归属:李娜", row(loaded(screen, "25.00"), 0, R.id.Cashback_Tv_gs));

        screen.findViewById(R.id.Amount_Li_activatecashback).performClick();
        // Back on the first tab the total is again 62.63, its unfiltered figure.
        loaded(screen, "62.63");
        // lastYearMonth 0 keeps the day the picker opens on. Both ends are therefore the same day,
        // and the result is 1 row of 12.60.
        pickDate(screen, R.id.Ed_startingtime, 0);
        pickDate(screen, R.id.Ed_endTime, 0);
        screen.findViewById(R.id.mDetermine_but).performClick();
        assertEquals(1, loaded(screen, "12.60").getAdapter().getCount());
        // 重置 clears the dates and their check: 确定 reloads the whole tab.
        screen.findViewById(R.id.filter_buts).performClick();
        screen.findViewById(R.id.mDetermine_but).performClick();
        // After the reset, 确定 brings back all 5 rows.
        assertEquals(5, loaded(screen, "62.63").getAdapter().getCount());
    }

    @Test
    public void profitShareDatesMustBeBothAndInOneMonth() throws Exception {
        StandIn.login("13800000001", "123456");
        Breakdown_detailsActivity screen = Robolectric.buildActivity(Breakdown_detailsActivity.class).setup().get();
        loaded(screen, "62.63");
        // A start date of month 11 last year with no end date gives the missing-end toast.
        pickDate(screen, R.id.Ed_startingtime, 11);
        assertToast(screen, "请输入结束时间");
        // An end date of today lies in another year than the start, so it is refused.
        pickDate(screen, R.id.Ed_endTime, 0);
        assertToast(screen, "不能跨年查询");
        // An end date of month 12 last year is in the same year but in another month than month
        // 11, so the month rule refuses it.
        pickDate(screen, R.id.Ed_endTime, 12);
        assertToast(screen, "不能跨月查询");
        // After the reset, only an end date is set, so the start date is reported as missing.
        screen.findViewById(R.id.filter_buts).performClick();
        pickDate(screen, R.id.Ed_endTime, 0);
        assertToast(screen, "请输入开始时间");
    }

    @Test
    public void cashbackLedgerByTabNameAndDay() throws Exception {
        StandIn.login("13800000001", "123456");
        Cashback_detailsActivity screen = Robolectric.buildActivity(Cashback_detailsActivity.class).setup().get();
        // The first tab holds 3 rows totalling 280.00. Amounts carry a sign, as in +100.00.
        ListView list = loaded(screen, "280.00");
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("归属:张伟", row(list, 0, R.id.Cashback_Tv_gs));
        assertEquals("SN:SN1000000101", row(list, 0, R.id.Cashback_Tv_sn));
        assertEquals("激活返现", row(list, 0, R.id.Cashback_Tv_name));
        assertTrue(row(list, 0, R.id.Cashback_Tv_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("+100.00", row(list, 0, R.id.Cashback_Tv_numer));

        // The deduction tab holds 2 rows totalling 119.00, with negative amounts such as -20.00.
        screen.findViewById(R.id.Amount_Li_Deduction).performClick();
        list = loaded(screen, "119.00");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("-20.00", row(list, 0, R.id.Cashback_Tv_numer));
        // On this tab the SN is INVISIBLE, so the row keeps its space but shows no SN.
        screen.findViewById(R.id.Amount_Li_other).performClick();
        list = loaded(screen, "13.00");
        assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.Cashback_Tv_sn).getVisibility());

        screen.findViewById(R.id.Amount_Li_activatecashback).performClick();
        loaded(screen, "280.00");
        ((EditText) screen.findViewById(R.id.mTransaction_ed_ipone)).setText("李娜");
        // The name filter 李娜 leaves 1 row of 80.00.
        screen.findViewById(R.id.mDetermine_but).performClick();
        assertEquals(1, loaded(screen, "80.00").getAdapter().getCount());
        // Reset, then a start date alone is refused before the end date is picked.
        screen.findViewById(R.id.filter_buts).performClick();
        pickDate(screen, R.id.Ed_startingtime, 0);
        assertToast(screen, "请输入结束时间");
        pickDate(screen, R.id.Ed_endTime, 0);
        screen.findViewById(R.id.mDetermine_but).performClick();
        // Today to today leaves the single +100.00 row.
        assertEquals("+100.00", row(loaded(screen, "100.00"), 0, R.id.Cashback_Tv_numer));
        screen.findViewById(R.id.filter_buts).performClick();
        screen.findViewById(R.id.mDetermine_but).performClick();
        assertEquals(3, loaded(screen, "280.00").getAdapter().getCount());
    }

    /** Waits until the total shows the value; the ledger's list. */
    private static ListView loaded(Activity screen, final String total) throws Exception {
        // textView33 holds the ledger's total. Each expected total in these tests differs from the
        // one shown just before (for example 62.63, 105.00, 25.00, 62.63), so the wait cannot pass
        // on stale data.
        final TextView shown = screen.findViewById(R.id.textView33);
        StandIn.await(() -> total.equals(shown.getText().toString()));
        return screen.findViewById(R.id.Cashback_list);
    }

    /** Taps 确定 in the filter drawer and expects the toast. */
    private static void assertToast(Activity screen, String message) {
        // Reads the latest toast right after the tap, so the check must show its toast
        // synchronously.
        screen.findViewById(R.id.mDetermine_but).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Taps a date field and picks the day it opens on (month 0; today if none picked) or a day of that month of last year. */
    private static void pickDate(Activity screen, int field, int lastYearMonth) {
        screen.findViewById(field).performClick();
        // The date field's click opens a dialog, which is taken as the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        // With 0 the pickers are left as the dialog opened them.
        if (lastYearMonth > 0) {
            NumberPicker year = (NumberPicker) views.get(0);
            NumberPicker month = (NumberPicker) views.get(1);
            year.setValue(year.getValue() - 1);
            // NumberPicker.setValue does not call the value-change listener, so the listener is
            // called by hand for the screen to see the change.
            Shadows.shadowOf(year).getOnValueChangeListener().onValueChange(year, 0, year.getValue());
            month.setValue(lastYearMonth);
            Shadows.shadowOf(month).getOnValueChangeListener().onValueChange(month, 0, month.getValue());
        }
        // The last collected view is the 完成 text, and tapping it confirms the date.
        views.get(views.size() - 1).performClick();
    }

    /** The dialog's pickers in order, then its 完成 text. */
    private static void collect(View view, List<View> views) {
        if (view instanceof NumberPicker) {
            // Each picker goes in just before the last entry. When the 完成 text is met first, this
            // keeps it last: [完成] becomes [year, 完成], then [year, month, 完成].
            views.add(views.size() - (views.isEmpty() ? 0 : 1), view);
        } else if (view instanceof TextView && "完成".equals(((TextView) view).getText().toString())) {
            views.add(view);
        } else if (view instanceof ViewGroup) {
            // Descends depth-first through child groups, so views are met in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    private static String row(ListView list, int position, int id) {
        // Draws a fresh row with no convertView and reads the TextView with the given id.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}

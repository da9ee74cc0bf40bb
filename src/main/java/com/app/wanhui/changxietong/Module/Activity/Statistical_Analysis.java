/*
 * Shows a data summary screen. onCreate sets the layout, then BinView wires clicks, sizes four
 * rows from the screen height and sets up a right-hand filter drawer. After that, initView draws a
 * donut pie chart from four fixed entries with percentage labels. Clicks close the screen, open
 * the drawer, open a date picker that starts on today's date and allows no later date, or clear
 * both date fields. The drawer stays locked closed except while it is open, so the filter button
 * is the only way to show it.
 */
package com.app.wanhui.changxietong.Module.Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.example.liangmutian.mypicker.DatePickerDialog;
import com.example.liangmutian.mypicker.DateUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Statistical_Analysis extends AppCompatActivity implements View.OnClickListener, OnChartValueSelectedListener {
    public PieChart mPieChart;
    private EditText Ed_startingtime;
    private EditText Ed_endTime;
    private LinearLayout Reset_but;
    private LinearLayout all_backs;
    private TextView all_header;
    private DrawerLayout mDrawerLayout;
    private LinearLayout filter_buts;
    private LinearLayout Li_iponeback;
    private LinearLayout Startingtime;
    private LinearLayout EndTime;
    private LinearLayout mTransaction_Li_time;
    private EditText mTransaction_ed_ipone;
    /**
     * Holds the most recently created picker; each tap on a date field builds and shows a new one.
     */
    private Dialog dateDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistical_analysis);
        // BinView must run before initView, and both after setContentView, because they look up
        // views from the inflated layout.
        BinView();
        initView();
    }

    private void BinView() {
        Ed_startingtime = (EditText) findViewById(R.id.Ed_startingtime);
        Ed_startingtime.setOnClickListener(this);
        Ed_endTime = (EditText) findViewById(R.id.Ed_endTime);
        Ed_endTime.setOnClickListener(this);

        Reset_but = (LinearLayout) findViewById(R.id.Reset_but);
        Reset_but.setOnClickListener(this);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_header = (TextView) findViewById(R.id.all_header);
        all_backs.setOnClickListener(this);
        all_header.setText(R.string.Datasummary);
        filter_buts = (LinearLayout) findViewById(R.id.filter_buts);
        filter_buts.setOnClickListener(this);
        /*必乘*/
        Li_iponeback = (LinearLayout) findViewById(R.id.Li_iponeback);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) Li_iponeback.getLayoutParams(); //取控件当前的布局参数
        // The row height is 4.2% of the screen height stored in MainActivity.heithPixels and cast
        // down to whole pixels; for example, 1920 * 0.042 = 80.64 gives 80 px.
        linearParams.height = (int) (MainActivity.heithPixels * 0.042);// 控件的高按屏幕高度比例设置
        Li_iponeback.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        /*开始时间*/
        Startingtime = (LinearLayout) findViewById(R.id.Startingtime);
        LinearLayout.LayoutParams linearParamt = (LinearLayout.LayoutParams) Startingtime.getLayoutParams(); //取控件当前的布局参数
        linearParamt.height = (int) (MainActivity.heithPixels * 0.042);// 控件的高按屏幕高度比例设置
        Startingtime.setLayoutParams(linearParamt); //使设置好的布局参数应用到控件

        /*结束时间*/
        EndTime = (LinearLayout) findViewById(R.id.EndTime);
        LinearLayout.LayoutParams linearParamb = (LinearLayout.LayoutParams) EndTime.getLayoutParams(); //取控件当前的布局参数
        linearParamb.height = (int) (MainActivity.heithPixels * 0.042);// 控件的高按屏幕高度比例设置
        EndTime.setLayoutParams(linearParamb); //使设置好的布局参数应用到控件

        /*交易时间*/
        mTransaction_Li_time = (LinearLayout) findViewById(R.id.mTransaction_Li_time);
        LinearLayout.LayoutParams linearParamtm = (LinearLayout.LayoutParams) mTransaction_Li_time.getLayoutParams(); //取控件当前的布局参数
        linearParamtm.height = (int) (MainActivity.heithPixels * 0.042);// 控件的高按屏幕高度比例设置
        mTransaction_Li_time.setLayoutParams(linearParamtm); //使设置好的布局参数应用到控件


        /*筛选样式*/
        mDrawerLayout = (DrawerLayout) findViewById(R.id.Filter);
        // Reflection sets DrawerLayout's private minimum drawer margin to 60dp converted to
        // pixels, for example 180 px at density 3.0; if the field cannot be read or set, the
        // exception is printed and the default margin stays.
        try {
            Field mMinDrawerMargin = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            mMinDrawerMargin.setAccessible(true);
            int minDrawerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, this.getResources().getDisplayMetrics());
            mMinDrawerMargin.set(mDrawerLayout, minDrawerMargin);
        } catch (Exception e) {
            e.printStackTrace();

        }
        mDrawerLayout.setScrimColor(Color.parseColor("#55000000"));
        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), 5);
        // The opened and closed callbacks switch the lock mode. An open drawer is unlocked so it
        // can be swiped shut, and a closed one is relocked so swiping from the edge cannot open
        // it.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // The drawer starts locked closed; only openDrawer from the filter button shows it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    private void initView() {
        /*mPieChart 绘制*/
        mPieChart = (PieChart) findViewById(R.id.mPieChart);
        // Percentage mode shows each slice as its share of the total; the four entries add up to
        // 100, so 40f displays as 40%.
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setExtraOffsets(5, 10, 5, 5);
        //转轮阻力
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setCenterText(generateCenterSpannableText());
        mPieChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(80);
        // The hole and the translucent ring are given as percentages of the chart radius.
        mPieChart.setHoleRadius(62f);
        mPieChart.setTransparentCircleRadius(61f);
        mPieChart.setHighlightPerTapEnabled(false);//设置点击时是否高亮选中区域
        mPieChart.setDrawCenterText(true);
        mPieChart.setRotationAngle(0);
        mPieChart.setRotationEnabled(true);
        // Slice labels are not drawn on the chart, so the legend set up below is what names each
        // entry.
        mPieChart.setDrawEntryLabels(false);//设置是否绘制每一份饼图上的Label（即饼图上的数据类型）
        mPieChart.setOnChartValueSelectedListener(this);
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(40f, "信用卡"));
        entries.add(new PieEntry(20f, "借记卡"));
        entries.add(new PieEntry(30f, "二维码"));
        entries.add(new PieEntry(10f, "云支付"));
        setData(entries);
        // The chart animates along the Y axis over 1400 ms.
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend legend = mPieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setWordWrapEnabled(true);
        legend.setDrawInside(true);
        legend.setEnabled(true);
    }

    /**
     * Builds one data set from the entries and attaches it to the chart. Slices take colours in
     * order from the combined list of five template palettes plus holo blue, wrapping around if
     * there are more slices than colours.
     */
    private void setData(ArrayList<PieEntry> entries) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : ColorTemplate.VORDIPLOM_COLORS) {
            colors.add(c);
        }
        for (int c : ColorTemplate.JOYFUL_COLORS) {
            colors.add(c);
        }
        for (int c : ColorTemplate.COLORFUL_COLORS) {
            colors.add(c);
        }
        for (int c : ColorTemplate.LIBERTY_COLORS) {
            colors.add(c);
        }
        for (int c : ColorTemplate.PASTEL_COLORS) {
            colors.add(c);
        }
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        // Values are drawn outside their slices, joined by a two-part line whose offset and
        // lengths are set just above.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        // PercentFormatter appends a percent sign to the percentage values that percent mode
        // produces.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.BLACK);
        mPieChart.setData(data);
        // Clearing any highlight before invalidate makes the redraw start with no slice selected.
        mPieChart.highlightValues(null);
        mPieChart.invalidate();
    }

    /**
     * Returns the centre caption as two lines with no spans applied.
     */
    private SpannableString generateCenterSpannableText() {
        SpannableString spannable = new SpannableString("数据\n汇总");
        return spannable;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backs:
                finish();
                break;
            case R.id.filter_buts:
                // The drawer opens only if it is not already open; it closes through a swipe or
                // the scrim, since it is unlocked while open.
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {


                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.Ed_startingtime:
                // Both date fields open the same picker, seeded with today's date. The date is
                // built as "year-month-day" from FileUtil and parsed by DateUtil into a list that
                // showDateDialog reads as year, month and day.
                showDateDialog(DateUtil.getDateForString(FileUtil.getYear() + "-" + FileUtil.getMonth() + "-" + FileUtil.getDay()));
                break;
            case R.id.Ed_endTime:
                showDateDialog(DateUtil.getDateForString(FileUtil.getYear() + "-" + FileUtil.getMonth() + "-" + FileUtil.getDay()));
                break;
            case R.id.Reset_but:
                // Reset only empties the two date fields; the chart is not changed.
                Ed_startingtime.setText("");
                Ed_endTime.setText("");
                break;
        }

    }

    /**
     * Builds a picker from the date list, whose positions 0, 1 and 2 are taken as year, month and
     * day. The list must therefore hold at least three values, or get throws.
     */
    private void showDateDialog(List<Integer> date) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(date.get(0) - 1).setSelectMonth(date.get(1) - 1).setSelectDay(date.get(2) - 1);
        // Today's year, month and day are set as the maximum, so no later date can be selected.
        builder.setMaxYear(DateUtil.getYear());// 可选参数，设置最大可选日期 的年
        builder.setMaxMonth((Integer) DateUtil.getDateForString(DateUtil.getToday()).get(1));// 可选参数，设置最大可选日期 的月
        builder.setMaxDay((Integer) DateUtil.getDateForString(DateUtil.getToday()).get(2));// 可选参数，设置最大可选日期 的日
        dateDialog = builder.create();
        dateDialog.show();
    }
}

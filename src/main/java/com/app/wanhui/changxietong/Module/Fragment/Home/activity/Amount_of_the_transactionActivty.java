/*
 * Shows one of four statistics screens, chosen by the launching intent's type extra: transaction
 * amount (1), merchant statistics (2), profit-share data (3) or cashback data (4). BinView wires
 * the views and sends the first request through the presenter's Switchdata. The presenter answers
 * on the CView callback Switchdata, which stores the response in accumulative and draws the
 * totals. It then draws either a fixed four-row breakdown (type 1) or a legend plus pie chart
 * (other types), and rebuilds two six-row bar lists when the period is 1. The period tabs and the
 * filter drawer send new Switchdata requests and show a wait dialog, which the callback hides. The
 * detail and subordinate rows open other screens and pass along the same type and the current
 * period.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Home_subordinate_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Accumulatives;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Amount_indexResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.AmountbasicdayResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.AmountbasicmonthResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.BasicdataResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter.Home_subordinate_control;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.BillingDetailsActivity;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.ui.MyProgress;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.example.liangmutian.mypicker.DatePickerDialogs;
import com.example.liangmutian.mypicker.DateUtil;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.jallania.alert.Alert;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

//交易金额  累计额明细
public class Amount_of_the_transactionActivty extends BaseAppCompatActivity<Home_subordinate_control> implements Home_subordinate_customer.CView, OnChartValueSelectedListener,View.OnClickListener {
    /**
     * Layout containers found in BinView. The four period tabs (this month, last month, the month
     * before, total) swap a highlight background on click. Amount_Li_Month and Amount_Li_day
     * receive inflated bar rows, and Amount_Li_bingxingtu receives the pie legend rows.
     */
    private LinearLayout Amount_Li_Piechart, Amount_Li_display, Amount_Li_Month, Amount_Li_day, Amount_Li_this_month, Amount_Li_last_month, Amount_Li_TopLast_month, Amount_Li_Grand_total, Amount_Li_bingxingtu, Amount_Li_Dynamictext, Amount_Li_Subordinate;
    /**
     * all_backs finishes the screen; Li_iponeback and Li_nameback are the two filter rows whose
     * heights are scaled to the screen in BinView.
     */
    private LinearLayout all_backs,Li_iponeback,Li_nameback;
    private ImageView all_add,mDetermine_but;
    /**
     * Text views filled from the stored response: totals, the four fixed type 1 breakdown rows,
     * the tab captions, and the dynamic link caption whose text depends on the type.
     */
    private TextView all_header, Amount_Tv_last_monthText, Amount_Tv_ziying, Amount_Tv_xiaji, Amount_Tv_Amount, Amount_Tv_credit_card, Amount_Tv_credit_cardvalue, Amount_Tv_Cloudflash, Amount_Tv_Cloudflashvalue, Amount_Tv_debitcard, Amount_Tv_debitcardvalue, Amount_Tv_Ordinarytransaction, Amount_Tv_Ordinarytransactionvalue,Amount_Tv_Dynamictext,Amount_Tv_this_monthText,Amount_Tv_TopLast_monthText,Amount_Tv_Grand_totalText;
    /**
     * Last response that passed the code check. It is null until the first success; Day, Month,
     * BingText, initView and the tab clicks all read it, so the drawing methods must only run
     * after the callback has set it.
     */
    private Accumulatives accumulative;
    /**
     * Helper whose checkCode gates every response before it is stored or drawn.
     */
    private FileUtil fileUtil;
    /**
     * Login id and token, read once from the Login preferences in BinView and sent with every
     * request. Both stay null if the keys are absent.
     */
    private String id, token;
    private DrawerLayout mDrawerLayout;
    /**
     * Drawer filter fields. Merchantrate_ed_name holds a typed name, and Transaction_ed_ipone
     * shows the year-month chosen in the date picker. Only the type 2 queries send their text.
     */
    private EditText Merchantrate_ed_name, Transaction_ed_ipone;
    /**
     * filter_buts clears both filter fields; Li_bingxingtu is hidden for type 2 and shown for
     * types 3 and 4.
     */
    private LinearLayout filter_buts, Li_bingxingtu;
    /**
     * nian and yue receive the year and month picked in the date dialog.
     */
    private int Year, Month, nian, yue;
    /**
     * Pie chart built from the code[] entries of the stored response for types 2, 3 and 4.
     */
    public PieChart mPieChart;
    /**
     * Period number that the tabs send as the third request argument: 1 this month, 2 last month,
     * 3 the month before, 4 total. It also picks the months[] entry used for the date label. Only
     * when it equals 1 does the callback rebuild the two bar lists.
     */
    private int month = 1;
    /**
     * Period label passed to SubordinateActivity. It starts as the literal 本月 and is replaced by
     * months[n].getCurrent() from the stored response when a tab is clicked.
     */
    private String date = "本月";

    /**
     * Keeps the picker dialog most recently shown by showDateDialog.
     */
    private Dialog dateDialog;
    /**
     * Last picked year-month in the form year-MM, such as Y-05. While it is empty, tapping the
     * date field opens the picker at the current month instead of the previous pick.
     */
    private String startingtime = "";
    private boolean mBtime = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_amount_of_the_transaction);
        // The status bar mode is only changed on API 23 and above; older devices keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // android 6.0以上版本处理
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        // BinView also issues the first request, so loading starts as soon as the layout is
        // inflated.
        BinView();
    }


    /**
     * Finds and wires every view, sizes the filter rows, configures the drawer and reads the login
     * id and token. It then branches on the intent's type extra to send the first request and
     * choose which panels are visible. The lookups must come before the type branch, because that
     * branch reads the filter fields and sets the caption and header views.
     */
    private void BinView() {
        Transaction_ed_ipone = (EditText) findViewById(R.id.mTransaction_ed_ipone);
        // The date field handles clicks rather than typing input; its click opens the date picker.
        Transaction_ed_ipone.setOnClickListener(this);
        Li_iponeback = (LinearLayout) findViewById(R.id.Li_iponeback);
        Li_iponeback.setOnClickListener(this);
        Li_nameback= (LinearLayout) findViewById(R.id.Li_nameback);
        LinearLayout.LayoutParams linearParamt= (LinearLayout.LayoutParams) Li_iponeback.getLayoutParams();
        // Each filter row is made 4.2% of the screen height taken from MainActivity. For example,
        // 1920 pixels gives 1920 * 0.042 = 80.64, truncated to 80 by the int cast.
        linearParamt.height= (int) (MainActivity.heithPixels*0.042);
        Li_iponeback.setLayoutParams(linearParamt);
        LinearLayout.LayoutParams Li_namebacks= (LinearLayout.LayoutParams) Li_nameback.getLayoutParams();
        Li_namebacks.height= (int) (MainActivity.heithPixels*0.042);
        // Assigning the params back is what applies the changed height to the row.
        Li_nameback.setLayoutParams(Li_namebacks);
        Merchantrate_ed_name = (EditText) findViewById(R.id.Merchantrate_ed_name);
        mDetermine_but = (ImageView) findViewById(R.id.mDetermine_but);
        mDetermine_but.setOnClickListener(this);
        filter_buts = (LinearLayout) findViewById(R.id.filter_buts);
        filter_buts.setOnClickListener(this);
        all_add = (ImageView) findViewById(R.id.all_add);
        all_add.setVisibility(View.VISIBLE);
        all_add.setBackgroundResource(R.mipmap.fangdajing);
        all_add.setOnClickListener(this);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dl);
        try {
            // Reflection sets DrawerLayout's private minimum drawer margin to 60dp, converted to
            // pixels for the current density. If the field cannot be read or written, the
            // exception is printed and the library default margin stays.
            Field mMinDrawerMargin = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            mMinDrawerMargin.setAccessible(true);
            int topY = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 60f, getResources().getDisplayMetrics());
            mMinDrawerMargin.set(mDrawerLayout, topY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 添加导航阴影
        mDrawerLayout.setScrimColor(Color.parseColor("#55000000")); // 黑色半透明
        // A 5-pixel translucent black strip is drawn along the edge of the open drawer.
        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), 5);
        // 设置手势滑动插件
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }
            @Override
            public void onDrawerOpened(View drawerView) {
                // While the drawer is open it is unlocked, so the user can swipe it closed.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
            @Override
            public void onDrawerClosed(View drawerView) {
                // After closing it is locked again, so an edge swipe cannot reopen it; only the
                // all_add button opens it.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // The drawer starts locked closed; the listener above toggles the lock on each open and
        // close.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        Li_bingxingtu = (LinearLayout) findViewById(R.id.Li_bingxingtu);
        fileUtil = new FileUtil();
        // Both values come from the same private Login preferences file, and each defaults to null
        // when its key is missing.
        id = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        Amount_Li_Piechart = (LinearLayout) findViewById(R.id.Amount_Li_Piechart);
        Amount_Li_display = (LinearLayout) findViewById(R.id.Amount_Li_display);
        all_header = (TextView) findViewById(R.id.all_header);
        Amount_Li_Month = (LinearLayout) findViewById(R.id.Amount_Li_Month);
        Amount_Li_day = (LinearLayout) findViewById(R.id.Amount_Li_day);
        Amount_Li_this_month = (LinearLayout) findViewById(R.id.Amount_Li_this_month);
        Amount_Li_this_month.setOnClickListener(this);
        Amount_Li_last_month = (LinearLayout) findViewById(R.id.Amount_Li_last_month);
        Amount_Li_last_month.setOnClickListener(this);
        Amount_Li_TopLast_month = (LinearLayout) findViewById(R.id.Amount_Li_TopLast_month);
        Amount_Li_TopLast_month.setOnClickListener(this);
        Amount_Li_Grand_total = (LinearLayout) findViewById(R.id.Amount_Li_Grand_total);
        Amount_Li_Grand_total.setOnClickListener(this);
        Amount_Tv_this_monthText = (TextView) findViewById(R.id.Amount_Tv_this_monthText);
        Amount_Tv_last_monthText = (TextView) findViewById(R.id.Amount_Tv_last_monthText);
        Amount_Tv_TopLast_monthText = (TextView) findViewById(R.id.Amount_Tv_TopLast_monthText);
        Amount_Tv_Grand_totalText = (TextView) findViewById(R.id.Amount_Tv_Grand_totalText);
        Amount_Tv_Dynamictext = (TextView) findViewById(R.id.Amount_Tv_Dynamictext);
        Amount_Li_bingxingtu = (LinearLayout) findViewById(R.id.Amount_Li_bingxingtu);
        Amount_Li_Dynamictext = (LinearLayout) findViewById(R.id.Amount_Li_Dynamictext);
        Amount_Li_Dynamictext.setOnClickListener(this);
        Amount_Li_Subordinate = (LinearLayout) findViewById(R.id.Amount_Li_Subordinate);
        Amount_Li_Subordinate.setOnClickListener(this);
        Amount_Tv_ziying = (TextView) findViewById(R.id.Amount_Tv_ziying);
        Amount_Tv_xiaji = (TextView) findViewById(R.id.Amount_Tv_xiaji);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        Amount_Tv_credit_card = (TextView) findViewById(R.id.Amount_Tv_credit_card);
        Amount_Tv_credit_cardvalue = (TextView) findViewById(R.id.Amount_Tv_credit_cardvalue);
        Amount_Tv_Cloudflash = (TextView) findViewById(R.id.Amount_Tv_Cloudflash);
        Amount_Tv_Cloudflashvalue = (TextView) findViewById(R.id.Amount_Tv_Cloudflashvalue);
        Amount_Tv_debitcard = (TextView) findViewById(R.id.Amount_Tv_debitcard);
        Amount_Tv_debitcardvalue = (TextView) findViewById(R.id.Amount_Tv_debitcardvalue);
        Amount_Tv_Ordinarytransaction = (TextView) findViewById(R.id.Amount_Tv_Ordinarytransaction);
        Amount_Tv_Ordinarytransactionvalue = (TextView) findViewById(R.id.Amount_Tv_Ordinarytransactionvalue);
        Amount_Tv_Amount = (TextView) findViewById(R.id.Amount_Tv_Amount);

        // The launching intent must carry a type extra. Without it getStringExtra returns null and
        // the equals call throws; a value other than "1" to "4" sends no request and leaves the
        // layout's default panel visibility.
        if (getIntent().getStringExtra("type").equals("1")) {
            Alert.showWait(this, "");
            // Type 1 asks the accumulative endpoint for period 1 with mode "1" and no sub-type.
            // Its results go to the fixed four-row breakdown in Amount_Li_display.
            getPresenter().Switchdata(this, id, token, month + "", UrlManager.amount_accumulative, "1", "");
            Amount_Tv_Dynamictext.setText("交易明细 >");
            Amount_Li_Piechart.setVisibility(View.GONE);
            Amount_Li_display.setVisibility(View.VISIBLE);
            all_header.setText("交易金额");
        } else if (getIntent().getStringExtra("type").equals("2")) {
            Alert.showWait(this, "");
            // Type 2 sends the date and name filter text as its two query arguments. Both fields
            // are still empty here, so the first merchant request carries two empty strings.
            getPresenter().Switchdata(this, id,token,Transaction_ed_ipone.getText().toString().trim(), UrlManager.commercial_show, Merchantrate_ed_name.getText().toString().trim(), "");
            // The type 2 caption shows the current year and month, for example Y年5月; a later date
            // pick replaces it.
            Amount_Tv_Dynamictext.setText(FileUtil.getYear()+"年"+ FileUtil.getMonth()+"月");
            Amount_Li_Piechart.setVisibility(View.VISIBLE);
            Amount_Li_display.setVisibility(View.GONE);
            Li_bingxingtu.setVisibility(View.GONE);
            all_header.setText("商户统计");
        } else if (getIntent().getStringExtra("type").equals("3")) {
            Alert.showWait(this, "");
            // Types 3 and 4 call the same share endpoint with mode "2". They differ only in the
            // last argument, "1" for profit share and "2" for cashback.
            getPresenter().Switchdata(this, id, token, month + "", UrlManager.share_show, "2", "1");
            Amount_Tv_Dynamictext.setText("分润明细 >");
            Li_bingxingtu.setVisibility(View.VISIBLE);
            Amount_Li_Piechart.setVisibility(View.VISIBLE);
            Amount_Li_display.setVisibility(View.GONE);
            all_header.setText("分润数据");
        } else if (getIntent().getStringExtra("type").equals("4")) {
            Alert.showWait(this, "");
            getPresenter().Switchdata(this, id, token, month + "", UrlManager.share_show, "2", "2");
            Amount_Tv_Dynamictext.setText("返现明细 >");
            all_header.setText("返现数据");
            Li_bingxingtu.setVisibility(View.VISIBLE);
            Amount_Li_Piechart.setVisibility(View.VISIBLE);
            Amount_Li_display.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the pie from code[] of the stored response, one slice per entry, sized by that
     * entry's percentage. Slice labels, values, the hole, the legend and the description are all
     * switched off; the adjacent list built by BingText serves as the legend instead.
     */
    private void initView() {
        mPieChart = (PieChart) findViewById(R.id.mPieChart);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setDrawHoleEnabled(false);//不显示中间圆
        ArrayList<PieEntry> sizes = new ArrayList<>();
        // Each percentage must be an integer string, since Integer.parseInt throws on values such
        // as 12.5 or an empty string. Every slice gets the same label text, which is never drawn.
        for (int i = 0; i < accumulative.getReturndata().code.length; i++) {
            sizes.add(new PieEntry(Integer.parseInt(accumulative.getReturndata().code[i].getPercentage()), "left"));
        }

        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Type 2 gets five colors and the other types two. PieDataSet reuses its color list by
        // index modulo its size, so with two colors the slices alternate blue and orange.
        if (getIntent().getStringExtra("type").equals("2")) {
            colors.add(Color.parseColor("#617EFC"));
            colors.add(Color.parseColor("#FA8F3D"));
            colors.add(Color.parseColor("#EBE53F"));
            colors.add(Color.parseColor("#F86464"));
            colors.add(Color.parseColor("#18DE7A"));
        } else {
            colors.add(Color.parseColor("#617EFC"));
            colors.add(Color.parseColor("#FA8F3D"));
        }
        PieDataSet pieDataSet = new PieDataSet(sizes, "");
        pieDataSet.setColors(colors);
        PieData pieData = new PieData(pieDataSet);
        Legend mLegend = mPieChart.getLegend();  //设置比例图
        mLegend.setEnabled(false);
        pieDataSet.setDrawValues(false);//不显示百分比
        //隐藏扇区标签
        mPieChart.setDrawSliceText(false);
        // Passing null clears any highlighted slice before the new data replaces the old.
        mPieChart.highlightValues(null);
        mPieChart.setData(pieData);
        // invalidate makes the chart redraw with the new data immediately.
        mPieChart.invalidate();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Clears Amount_Li_Month and adds six bar rows taken from month[0] to month[5] of the stored
     * response. Each row shows the entry's month label and its total text. Index 0 to 5 picks
     * blue, fff, red, orange, orangered and green progress drawables in that order.
     */
    private void Day() {
        Amount_Li_Month.removeAllViews();
        for (int i = 0; i < 6; i++) {
            View v = getLayoutInflater().inflate(R.layout.item_add_amount, null);
            ProgressBar progtssbar;
            progtssbar = (ProgressBar) v.findViewById(R.id.progressBar);
            TextView Tv_schedule, Amount_Tv_date;
            Tv_schedule = (TextView) v.findViewById(R.id.Tv_schedule);
            Amount_Tv_date = (TextView) v.findViewById(R.id.Amount_Tv_date);
            // month[] must hold at least six entries; fewer throws ArrayIndexOutOfBoundsException
            // before the row is added.
            Amount_Tv_date.setText(accumulative.getReturndata().month[i].getMonth());
            if (i == 0) {
                Tv_schedule.setText(accumulative.getReturndata().month[0].getTotal());
                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_blue));
                // Percentages of 20 or more set the bar directly, and anything lower is drawn as
                // 35. For example, "64" gives 64 and "12" gives 35. A non-integer string throws.
                if (Integer.parseInt(accumulative.getReturndata().month[0].getPercentage()) >= 20)
                    progtssbar.setProgress(Integer.parseInt((accumulative.getReturndata().month[0].getPercentage())));
                else
                    progtssbar.setProgress(35);
            }
            if (i == 1) {
                Tv_schedule.setText(accumulative.getReturndata().month[1].getTotal());
                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_fff));
                if (Integer.parseInt(accumulative.getReturndata().month[1].getPercentage()) >= 20)
                    progtssbar.setProgress(Integer.parseInt((accumulative.getReturndata().month[1].getPercentage())));
                else
                    progtssbar.setProgress(35);
            }
            if (i == 2) {
                Tv_schedule.setText(accumulative.getReturndata().month[2].getTotal());
                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_red));
                if (Integer.parseInt(accumulative.getReturndata().month[2].getPercentage()) >= 20)
                    progtssbar.setProgress(Integer.parseInt((accumulative.getReturndata().month[2].getPercentage())));
                else
                    progtssbar.setProgress(35);
            }
            if (i == 3) {
                Tv_schedule.setText(accumulative.getReturndata().month[3].getTotal());
                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_orange));
                if (Integer.parseInt(accumulative.getReturndata().month[3].getPercentage()) >= 20)
                    progtssbar.setProgress(Integer.parseInt((accumulative.getReturndata().month[3].getPercentage())));
                else
                    progtssbar.setProgress(35);
            }
            if (i == 4) {
                Tv_schedule.setText(accumulative.getReturndata().month[4].getTotal());
                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_orangered));
                if (Integer.parseInt(accumulative.getReturndata().month[4].getPercentage()) >= 20)
                    progtssbar.setProgress(Integer.parseInt((accumulative.getReturndata().month[4].getPercentage())));
                else
                    progtssbar.setProgress(35);
            }
            if (i == 5) {
                Tv_schedule.setText(accumulative.getReturndata().month[5].getTotal());
                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_green));
                if (Integer.parseInt(accumulative.getReturndata().month[5].getPercentage()) >= 20)
                    progtssbar.setProgress(Integer.parseInt((accumulative.getReturndata().month[5].getPercentage())));
                else
                    progtssbar.setProgress(35);
            }
            // The row is inflated with a null parent, so its root layout params are not applied
            // when it is added here.
            Amount_Li_Month.addView(v);
        }

    }

    /**
     * Clears Amount_Li_day and adds six bar rows taken from day[0] to day[5]. Each row shows
     * getDate as its label and getData as its value, with the same color order and the same
     * 20-or-35 progress rule as Day. day[] must hold at least six entries.
     */
    private void Month() {
        Amount_Li_day.removeAllViews();
        for (int i = 0; i < 6; i++) {
            View v = getLayoutInflater().inflate(R.layout.item_add_amount, null);
            ProgressBar progtssbar;
            progtssbar = (ProgressBar) v.findViewById(R.id.progressBar);
            TextView Tv_schedule, Amount_Tv_date;
            Tv_schedule = (TextView) v.findViewById(R.id.Tv_schedule);
            Amount_Tv_date = (TextView) v.findViewById(R.id.Amount_Tv_date);
            Amount_Tv_date.setText(accumulative.getReturndata().day[i].getDate());
            if (i == 0) {
                Tv_schedule.setText(accumulative.getReturndata().day[0].getData());
                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_blue));
                // Same rule as in Day: for example, a percentage "8" draws 35 and "47" draws 47.
                if (Integer.parseInt(accumulative.getReturndata().day[0].getPercentage()) >= 20)
                    progtssbar.setProgress(Integer.parseInt((accumulative.getReturndata().day[0].getPercentage())));
                else
                    progtssbar.setProgress(35);
            }
            if (i == 1) {
                Tv_schedule.setText(accumulative.getReturndata().day[1].getData());
                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_fff));
                if (Integer.parseInt(accumulative.getReturndata().day[1].getPercentage()) >= 20)
                    progtssbar.setProgress(Integer.parseInt((accumulative.getReturndata().day[1].getPercentage())));
                else
                    progtssbar.setProgress(35);
            }
            if (i == 2) {
                Tv_schedule.setText(accumulative.getReturndata().day[2].getData());
                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_red));
                if (Integer.parseInt(accumulative.getReturndata().day[2].getPercentage()) >= 20)
                    progtssbar.setProgress(Integer.parseInt((accumulative.getReturndata().day[2].getPercentage())));
                else
                    progtssbar.setProgress(35);
            }
            if (i == 3) {
                Tv_schedule.setText(accumulative.getReturndata().day[3].getData());
                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_orange));
                if (Integer.parseInt(accumulative.getReturndata().day[3].getPercentage()) >= 20)
                    progtssbar.setProgress(Integer.parseInt((accumulative.getReturndata().day[3].getPercentage())));
                else
                    progtssbar.setProgress(35);
            }
            if (i == 4) {
                Tv_schedule.setText(accumulative.getReturndata().day[4].getData());
                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_orangered));
                if (Integer.parseInt(accumulative.getReturndata().day[4].getPercentage()) >= 20)
                    progtssbar.setProgress(Integer.parseInt((accumulative.getReturndata().day[4].getPercentage())));
                else
                    progtssbar.setProgress(35);
            }
            if (i == 5) {
                Tv_schedule.setText(accumulative.getReturndata().day[5].getData());
                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_green));
                if (Integer.parseInt(accumulative.getReturndata().day[5].getPercentage()) >= 20)
                    progtssbar.setProgress(Integer.parseInt((accumulative.getReturndata().day[5].getPercentage())));
                else
                    progtssbar.setProgress(35);
            }
            Amount_Li_day.addView(v);
        }
    }

    //饼型图文字
    private void BingText() {
        // Rows are cleared first, so repeated responses replace the legend instead of appending to
        // it.
        Amount_Li_bingxingtu.removeAllViews();
        for (int i = 0; i < accumulative.getReturndata().code.length; i++) {
            View v = getLayoutInflater().inflate(R.layout.item_add_bingtext, null);
            TextView baifenbi, name;
            ImageView icon_im;
            baifenbi = (TextView) v.findViewById(R.id.baifenbi);
            name = (TextView) v.findViewById(R.id.name);
            icon_im = (ImageView) v.findViewById(R.id.icon_im);
            // Each legend row reads as title, a colon, two spaces and the data value, with the raw
            // percentage text followed by % beside it.
            name.setText(accumulative.getReturndata().code[i].getTitle() + ":  " + accumulative.getReturndata().code[i].getData());
            baifenbi.setText(accumulative.getReturndata().code[i].getPercentage() + "%");
            // Icons follow purple, orange, yellow, red, green, matching the first five type 2 pie
            // colors, and repeat for indexes 5 to 9. Entries from index 10 up get no icon set
            // here.
            if (i == 0) {
                icon_im.setBackgroundResource(R.mipmap.circle_purple);
            } else if (i == 1) {
                icon_im.setBackgroundResource(R.mipmap.circle_orange);
            } else if (i == 2) {
                icon_im.setBackgroundResource(R.mipmap.circle_yellow);
            } else if (i == 3) {
                icon_im.setBackgroundResource(R.mipmap.circle_red);
            } else if (i == 4) {
                icon_im.setBackgroundResource(R.mipmap.circle_green);
            } else if (i == 5) {
                icon_im.setBackgroundResource(R.mipmap.circle_purple);
            } else if (i == 6) {
                icon_im.setBackgroundResource(R.mipmap.circle_orange);
            } else if (i == 7) {
                icon_im.setBackgroundResource(R.mipmap.circle_yellow);
            } else if (i == 8) {
                icon_im.setBackgroundResource(R.mipmap.circle_red);
            } else if (i == 9) {
                icon_im.setBackgroundResource(R.mipmap.circle_green);
            }
            Amount_Li_bingxingtu.addView(v);
        }
    }

    /**
     * Opens the month picker at the year and month in date, each reduced by one before being
     * handed to the builder. The latest selectable year, month and day are today's. date must hold
     * at least two numbers, year first.
     */
    private void showDateDialog(List<Integer> date) {
        DatePickerDialogs.Builder builder = new DatePickerDialogs.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialogs.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] selectedDays) {
                mBtime = true;
                // The month is zero-padded to two digits: selection Y, 5 gives Y-05, and Y, 12
                // gives Y-12. The caption uses the same padding, for example Y年05月.
                startingtime = selectedDays[0] + "-" + (selectedDays[1] > 9 ? selectedDays[1] : ("0" + selectedDays[1]));
                // Putting the picked value into the date field is what the type 2 confirm query
                // later reads and sends.
                Transaction_ed_ipone.setText(startingtime);
                Amount_Tv_Dynamictext.setText(selectedDays[0]+"年"+(selectedDays[1] > 9 ? selectedDays[1]+"月" : ("0" + selectedDays[1]+"月")));
                nian=selectedDays[0];
                yue=selectedDays[1];
            }
            @Override
            public void onCancel() {

            }
        })
                .setSelectYear(date.get(0) - 1)
                .setSelectMonth(date.get(1) - 1);
        // These caps keep the picker from offering any month after the current one.
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
        dateDialog = builder.create();
        dateDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id. Several branches again depend on the type extra, so it must still
        // be present.
        switch (view.getId()) {
            case R.id.all_backs:
                finish();
                break;
            case R.id.all_add:
                // The drawer opens only from this button, because its lock mode is closed until it
                // is open.
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.filter_buts:
                // Only the two fields are cleared; startingtime keeps the last pick, so the picker
                // still opens there.
                Merchantrate_ed_name.setText("");
                Transaction_ed_ipone.setText("");
                break;
            case R.id.mTransaction_ed_ipone:
                // A previous pick reopens the picker at that month; otherwise it opens at the
                // current year and month from FileUtil.
                if (!startingtime.equals("")) {
                    showDateDialog(DateUtil.getDateForStrings(startingtime));
                } else {
                    showDateDialog(DateUtil.getDateForStrings(FileUtil.getYear() + "-" + FileUtil.getMonth()));
                }
                break;
            case R.id.mDetermine_but: //确定查询
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                // In merchant mode (type 2) this sends the merchant query with the current filter
                // text; an empty field is sent as an empty string. The other modes have no filtered
                // request, so confirm only closes the drawer.
                if (getIntent().getStringExtra("type").equals("2")) {
                    Alert.showWait(this, "");
                    getPresenter().Switchdata(this, id,token,Transaction_ed_ipone.getText().toString().trim(), UrlManager.commercial_show, Merchantrate_ed_name.getText().toString().trim(), "");
                }
                break;
            case R.id.Amount_Li_this_month: //本月
                // The month tabs read months[] from the last response when one has been stored.
                // Indexes 0 to 3 pair with month values 1 to 4, and that value is sent as the
                // period argument.
                if (accumulative != null) date = accumulative.getReturndata().months[0].getCurrent();
                // The value sent as the period argument follows; date above already holds the
                // label for the previous response's months[0].
                month = 1;
                // Only the clicked tab gets the button background and white caption; the other
                // three are reset to plain and black.
                Amount_Li_this_month.setBackgroundResource(R.mipmap.button);
                Amount_Li_last_month.setBackgroundResource(R.drawable.blue_ffff);
                Amount_Li_TopLast_month.setBackgroundResource(R.drawable.blue_ffff);
                Amount_Li_Grand_total.setBackgroundResource(R.drawable.blue_ffff);
                Amount_Tv_this_monthText.setTextColor(getResources().getColor(R.color.colors_ffffff));
                Amount_Tv_last_monthText.setTextColor(getResources().getColor(R.color.black));
                Amount_Tv_TopLast_monthText.setTextColor(getResources().getColor(R.color.black));
                Amount_Tv_Grand_totalText.setTextColor(getResources().getColor(R.color.black));
                // Types 1, 3 and 4 repeat their first request with the new period. Type 2 now
                // sends the period number and "1" instead of the filter text sent at start-up.
                if (getIntent().getStringExtra("type").equals("1")) {
                    getPresenter().Switchdata(this, id, token, month + "", UrlManager.amount_accumulative, "1", "");
                } else if (getIntent().getStringExtra("type").equals("2")) {
                    getPresenter().Switchdata(this, id,token, month + "", UrlManager.commercial_show, "1", "");
                } else if (getIntent().getStringExtra("type").equals("3")) {
                    getPresenter().Switchdata(this, id, token, month + "", UrlManager.share_show, "2", "1");
                } else if (getIntent().getStringExtra("type").equals("4")) {
                    getPresenter().Switchdata(this, id, token, month + "", UrlManager.share_show, "2", "2");
                }
                // The wait dialog is hidden again by the Switchdata callback.
                Alert.showWait(this, "");
                break;
            case R.id.Amount_Li_last_month: //上个月
                // Reads months[1] from the previously stored response, so months[] must have at
                // least two entries once a response exists. The request then asks for period 2.
                if (accumulative != null) date = accumulative.getReturndata().months[1].getCurrent();
                month = 2;
                Amount_Li_this_month.setBackgroundResource(R.drawable.blue_ffff);
                Amount_Li_last_month.setBackgroundResource(R.mipmap.button);
                Amount_Li_TopLast_month.setBackgroundResource(R.drawable.blue_ffff);
                Amount_Li_Grand_total.setBackgroundResource(R.drawable.blue_ffff);
                Amount_Tv_this_monthText.setTextColor(getResources().getColor(R.color.black));
                Amount_Tv_last_monthText.setTextColor(getResources().getColor(R.color.colors_ffffff));
                Amount_Tv_TopLast_monthText.setTextColor(getResources().getColor(R.color.black));
                Amount_Tv_Grand_totalText.setTextColor(getResources().getColor(R.color.black));
                if (getIntent().getStringExtra("type").equals("1")) {
                    getPresenter().Switchdata(this, id,token, month + "", UrlManager.amount_accumulative, "1", "");
                } else if (getIntent().getStringExtra("type").equals("2")) {
                    getPresenter().Switchdata(this, id,token, month + "", UrlManager.commercial_show, "1", "");
                } else if (getIntent().getStringExtra("type").equals("3")) {
                    getPresenter().Switchdata(this, id,token, month + "", UrlManager.share_show, "2", "1");
                } else if (getIntent().getStringExtra("type").equals("4")) {
                    getPresenter().Switchdata(this, id,token, month + "", UrlManager.share_show, "2", "2");
                }
                Alert.showWait(this, "");
                break;
            case R.id.Amount_Li_TopLast_month://上上个月
                // Same pattern with months[2] and period 3.
                if (accumulative != null) date = accumulative.getReturndata().months[2].getCurrent();
                month = 3;
                Amount_Li_this_month.setBackgroundResource(R.drawable.blue_ffff);
                Amount_Li_last_month.setBackgroundResource(R.drawable.blue_ffff);
                Amount_Li_TopLast_month.setBackgroundResource(R.mipmap.button);
                Amount_Li_Grand_total.setBackgroundResource(R.drawable.blue_ffff);
                Amount_Tv_this_monthText.setTextColor(getResources().getColor(R.color.black));
                Amount_Tv_last_monthText.setTextColor(getResources().getColor(R.color.black));
                Amount_Tv_TopLast_monthText.setTextColor(getResources().getColor(R.color.colors_ffffff));
                Amount_Tv_Grand_totalText.setTextColor(getResources().getColor(R.color.black));
                if (getIntent().getStringExtra("type").equals("1")) {
                    getPresenter().Switchdata(this, id,token, month + "", UrlManager.amount_accumulative, "1", "");
                } else if (getIntent().getStringExtra("type").equals("2")) {
                    getPresenter().Switchdata(this, id,token, month + "", UrlManager.commercial_show, "1", "");
                } else if (getIntent().getStringExtra("type").equals("3")) {
                    getPresenter().Switchdata(this, id,token, month + "", UrlManager.share_show, "2", "1");
                } else if (getIntent().getStringExtra("type").equals("4")) {
                    getPresenter().Switchdata(this, id,token, month + "", UrlManager.share_show, "2", "2");
                }
                Alert.showWait(this, "");

                break;
            case R.id.Amount_Li_Grand_total: //总计
                // The total tab uses months[3] and period 4, so months[] needs four entries for
                // all tabs to work.
                if (accumulative != null) date = accumulative.getReturndata().months[3].getCurrent();
                month = 4;
                Amount_Li_this_month.setBackgroundResource(R.drawable.blue_ffff);
                Amount_Li_last_month.setBackgroundResource(R.drawable.blue_ffff);
                Amount_Li_TopLast_month.setBackgroundResource(R.drawable.blue_ffff);
                Amount_Li_Grand_total.setBackgroundResource(R.mipmap.button);
                Amount_Tv_this_monthText.setTextColor(getResources().getColor(R.color.black));
                Amount_Tv_last_monthText.setTextColor(getResources().getColor(R.color.black));
                Amount_Tv_TopLast_monthText.setTextColor(getResources().getColor(R.color.black));
                Amount_Tv_Grand_totalText.setTextColor(getResources().getColor(R.color.colors_ffffff));
                if (getIntent().getStringExtra("type").equals("1")) {
                    getPresenter().Switchdata(this, id,token, month + "", UrlManager.amount_accumulative, "1", "");
                } else if (getIntent().getStringExtra("type").equals("2")) {
                    getPresenter().Switchdata(this, id,token, month + "", UrlManager.commercial_show, "1", "");
                } else if (getIntent().getStringExtra("type").equals("3")) {
                    getPresenter().Switchdata(this, id,token, month + "", UrlManager.share_show, "2", "1");
                } else if (getIntent().getStringExtra("type").equals("4")) {
                    getPresenter().Switchdata(this, id,token, month + "", UrlManager.share_show, "2", "2");
                }
                Alert.showWait(this, "");
                break;
            // The type picks the detail screen: transaction details, merchant statistics, billing
            // details with type "2", or cashback details with type "1". Nothing opens for any
            // other value.
            case R.id.Amount_Li_Dynamictext: //交易明细，商户明细，分润明细，返现明细
                if (getIntent().getStringExtra("type").equals("1")) {
                    startActivity(new Intent(this, TransactiondetailsActivity.class));
                    LogUtils.e("Amount_of_the_transactionActivty", "onClick(Amount_of_the_transactionActivty.java:281)交易明细 >");
                } else if (getIntent().getStringExtra("type").equals("2")) {
                    startActivity(new Intent(this, MerchantstatisticsActivity.class));
                    LogUtils.e("Amount_of_the_transactionActivty", "onClick(Amount_of_the_transactionActivty.java:281)商户明细 >");
                } else if (getIntent().getStringExtra("type").equals("3")) {
                    // Only the profit-share branch hides the wait dialog before leaving the
                    // screen.
                    Alert.hidelWait();
                    Intent intent = new Intent(this, BillingDetailsActivity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                    LogUtils.e("Amount_of_the_transactionActivty", "onClick(Amount_of_the_transactionActivty.java:281)分润明细 >");
                } else if (getIntent().getStringExtra("type").equals("4")) {//返现明细
                    Intent intent = new Intent(this, Cashback_detailsActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    LogUtils.e("Amount_of_the_transactionActivty", "onClick(Amount_of_the_transactionActivty.java:281)返现明细 >");
                }
                break;
            case R.id.Amount_Li_Subordinate:
                // Sets a shared static flag in MyProgress before any subordinate screen opens,
                // whatever the type.
                MyProgress.isOpenEye = "1";
                if (getIntent().getStringExtra("type").equals("1")) {
                    // Each branch forwards its own type along with the current period number and
                    // label, for example type "3", month "2" and the months[1] label.
                    Intent intent = new Intent(this, SubordinateActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("month", month + "");
                    intent.putExtra("date", date);
                    startActivity(intent);
                } else if (getIntent().getStringExtra("type").equals("2")) {
                    Intent intent = new Intent(this, SubordinateActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("month", month + "");
                    intent.putExtra("date", date);
                    startActivity(intent);
                } else if (getIntent().getStringExtra("type").equals("3")) {
                    Intent intent = new Intent(this, SubordinateActivity.class);
                    intent.putExtra("type", "3");
                    intent.putExtra("month", month + "");
                    intent.putExtra("date", date);
                    startActivity(intent);
                } else if (getIntent().getStringExtra("type").equals("4")) {

                    Intent intent = new Intent(this, SubordinateActivity.class);
                    intent.putExtra("type", "4");
                    intent.putExtra("month", month + "");
                    intent.putExtra("date", date);
                    startActivity(intent);
                }


                break;
            default:
                break;
        }
    }

    @Override
    public void Transaction_statistics(Amount_indexResult toObj) {
        // A valid overview result is published to the shared static MyProgress.amount_indexResult.
        // A null or failing result leaves the earlier value in place.
        if (toObj != null && fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
            MyProgress.amount_indexResult = toObj;
        }
    }

    @Override
    public void Switchdata(Accumulatives toObj) {
        Alert.hidelWait();
        if (toObj != null && fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
            // The response is stored before drawing, because Month, Day, BingText and initView
            // read the field, not the parameter.
            accumulative = toObj;
            Amount_Tv_Amount.setText(toObj.getReturndata().getBasis().getEntirety());//总额
            Amount_Tv_ziying.setText(toObj.getReturndata().getBasis().getPersonage());//自营
            Amount_Tv_xiaji.setText(toObj.getReturndata().getBasis().getJunior());//下级
            // The bar lists are rebuilt only for period 1. Responses for periods 2 to 4 update the
            // totals and the breakdown but leave the lists from the last period 1 response.
            if (month == 1) {
                Month();
                Day();
            }
            if (getIntent().getStringExtra("type").equals("1")) {
                // Type 1 needs at least four code[] entries and writes the first four into fixed
                // rows, showing the title with the percentage and the value on its own line.
                Amount_Tv_credit_card.setText(accumulative.getReturndata().code[0].getTitle() + ":  " + accumulative.getReturndata().code[0].getPercentage() + "%");
                Amount_Tv_credit_cardvalue.setText(accumulative.getReturndata().code[0].getData());
                Amount_Tv_Cloudflash.setText(accumulative.getReturndata().code[1].getTitle() + ":  " + accumulative.getReturndata().code[1].getPercentage() + "%");
                Amount_Tv_Cloudflashvalue.setText(accumulative.getReturndata().code[1].getData());
                Amount_Tv_debitcard.setText(accumulative.getReturndata().code[2].getTitle() + ":  " + accumulative.getReturndata().code[2].getPercentage() + "%");
                Amount_Tv_debitcardvalue.setText(accumulative.getReturndata().code[2].getData());
                Amount_Tv_Ordinarytransaction.setText(accumulative.getReturndata().code[3].getTitle() + ":  " + accumulative.getReturndata().code[3].getPercentage() + "%");
                Amount_Tv_Ordinarytransactionvalue.setText(accumulative.getReturndata().code[3].getData());
            } else {
                // The other types draw the legend list first and then the pie. Both iterate over
                // however many code[] entries arrived.
                BingText();
                initView();
            }
        }
    }

    /**
     * Part of the view contract; this screen takes no action on basic data results.
     */
    @Override
    public void Basicdata(BasicdataResult toObj) {

    }

    /**
     * Part of the view contract; daily basic results are not used on this screen.
     */
    @Override
    public void Amount_basicday(AmountbasicdayResult toObj) {

    }

    /**
     * Part of the view contract; monthly basic results are not used on this screen.
     */
    @Override
    public void Amount_basicmonth(AmountbasicmonthResult toObj) {

    }
}

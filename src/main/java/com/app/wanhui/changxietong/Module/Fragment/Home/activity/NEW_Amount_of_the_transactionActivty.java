/*
 * Shows one of four statistics screens, chosen by the intent extra "type" ("1" to "4"), and fills
 * it from replies to presenter requests. Type 1 loads through Basicdata and shows fixed card and
 * transaction rows. Types 2 to 4 load through Switchdata and draw a pie chart with a matching
 * legend list. Each request is sent through getPresenter(), and its reply comes back through one
 * of the CView callbacks below; all but Transaction_statistics hide the wait dialog, and every
 * callback checks the reply with FileUtil.checkCode before caching it in a field and redrawing.
 * The selected tab (month), the picked month (startingtime), the refresh flag and the cached
 * replies are fields shared by onClick, the callbacks and the drawing methods. A right-hand drawer
 * holds the month and merchant-name filters used by the Basicdata, Amount_basicmonth and
 * Amount_basicday requests.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.app.Dialog;
import android.content.Context;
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
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.ui.MyProgress;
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

/**
 * Acts as the view for the Home_subordinate_control presenter and as its own click handler. It
 * also implements the chart selection listener, whose methods are empty.
 */
public class NEW_Amount_of_the_transactionActivty extends BaseAppCompatActivity<Home_subordinate_control> implements Home_subordinate_customer.CView, OnChartValueSelectedListener, View.OnClickListener {

    private TextView all_header;
    private LinearLayout all_backs;

    private TextView Amount_Tv_this_monthText;
    private TextView Amount_Tv_last_monthText;
    private TextView Amount_Tv_TopLast_monthText;
    private TextView Amount_Tv_Grand_totalText;
    private LinearLayout Amount_Li_bingxingtu;

    private TextView Amount_Tv_Dynamictext;

    private LinearLayout Amount_Li_Dynamictext;
    private LinearLayout Amount_Li_Subordinate;
    private TextView Amount_Tv_ziying;
    private TextView Amount_Tv_xiaji;

    private TextView Amount_Tv_credit_card;
    private TextView Amount_Tv_credit_cardvalue;
    private TextView Amount_Tv_Cloudflash;
    private TextView Amount_Tv_Cloudflashvalue;

    private TextView Amount_Tv_debitcard;
    private TextView Amount_Tv_debitcardvalue;
    private TextView Amount_Tv_Ordinarytransaction;
    private TextView Amount_Tv_Ordinarytransactionvalue;

    private DrawerLayout mDrawerLayout; //抽屉布局
    private LinearLayout Li_iponeback;
    private LinearLayout Li_nameback;
    private EditText Transaction_ed_ipone; //选择时间
    private EditText Merchantrate_ed_name; //商户名
    private ImageView all_add;
    private LinearLayout Li_jiaozhunshuju;
    private ImageView mDetermine_but;
    private TextView Amount_Tv_Amount; //交易数额

    private LinearLayout Amount_Li_this_month;
    private LinearLayout Amount_Li_last_month;
    private LinearLayout Amount_Li_TopLast_month;
    private LinearLayout Amount_Li_Grand_total;

    private LinearLayout Amount_Li_Month;
    private LinearLayout Amount_Li_day;
    private TextView Tv_shaoma;
    private TextView Tv_shaoma_zhi;
    private LinearLayout Amount_Li_display;

    private LinearLayout Li_kaleixing;

    private LinearLayout Li_jiaoyileixing;

    private LinearLayout Li_bingxingtu;
    private LinearLayout Amount_Li_Piechart;

    private ImageView view_shuaxin_one;
    private ImageView view_shuaxin_two;


    private LinearLayout filter_buts;
    private Dialog dateDialog;
    /**
     * Year and Month are not read or written anywhere in this class; nian and yue below are the
     * fields that hold the picked date.
     */
    private int Year;
    private int Month;
    /**
     * Selected tab, 1 to 4, matching the four month buttons. It is sent as the month argument of
     * Switchdata, and Switchdata redraws the lists only while it is 1.
     */
    private int month = 1;
    /**
     * Label of the tab last tapped, copied from the cached Switchdata reply by the tab handlers.
     * It starts as a fixed literal until the first reply is cached.
     */
    private String date = "本月";
    /**
     * Replies cached by the Amount_basicday and Amount_basicmonth callbacks. Month() and Day()
     * read these, and Switchdata redraws the lists only when both are non-null.
     */
    private AmountbasicdayResult amountbasicdayResult;
    private AmountbasicmonthResult amountbasicmonthResult;
    /**
     * Last successful Switchdata reply. It feeds BingText, initView, the type 1 rows and the tab
     * labels, and it stays null until the first such reply arrives.
     */
    private Accumulatives accumulative;
    public PieChart mPieChart;
    private int nian;
    private int yue;
    /**
     * Picked month as "year-MM", or "" when no month is picked. An empty value shows the calibrate
     * row and makes the picker open at the current month.
     */
    private String startingtime = "";
    /**
     * Set to true once a date is picked; the reset button does not clear it.
     */
    private boolean mBtime = false; //是否有时间
    private FileUtil fileUtil;
    /**
     * Sent as the last Basicdata argument. It is 2 for normal and confirmed loads, and 1 only for
     * the calibrate tap.
     */
    private int refresh = 2;
    /**
     * id and token are read from the "Login" preferences and passed on every presenter request.
     * Each is null if the key is absent.
     */
    private String id;
    private String token;

    /**
     * Sets the layout before BinView, because BinView looks up every view by id and would get
     * nulls without it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_amount_of_the_transaction_new);
        // The status bar mode call is made only on API 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();
    }

    /**
     * Binds all views and click listeners, sets up the drawer, reads the login id and token, then
     * starts the first request for the screen type. Because that request is sent at the end, every
     * view its callback writes to is already bound when the reply arrives.
     */
    private void BinView() {

        Li_jiaozhunshuju = findViewById(R.id.Li_jiaozhunshuju);
        Li_jiaozhunshuju.setOnClickListener(this);
        // startingtime is always "" at this point, so the calibrate row starts visible.
        if (startingtime.equals("")) {
            Li_jiaozhunshuju.setVisibility(View.VISIBLE);
        }

        Tv_shaoma = findViewById(R.id.Tv_shaoma);
        Tv_shaoma_zhi = findViewById(R.id.Tv_shaoma_zhi);

        view_shuaxin_one = findViewById(R.id.view_shuaxin_one);
        view_shuaxin_one.setOnClickListener(this);
        view_shuaxin_two = findViewById(R.id.view_shuaxin_two);
        view_shuaxin_two.setOnClickListener(this);

        mDetermine_but = findViewById(R.id.mDetermine_but);
        mDetermine_but.setOnClickListener(this);


        Merchantrate_ed_name = findViewById(R.id.Merchantrate_ed_name);

        all_add = findViewById(R.id.all_add);
        all_add.setVisibility(View.VISIBLE);
        all_add.setBackgroundResource(R.mipmap.fangdajing);
        all_add.setOnClickListener(this);

        mDrawerLayout = findViewById(R.id.dl); //抽屉布局
        //设置右侧抽屉宽度
        try {
            // Uses reflection to set DrawerLayout's private mMinDrawerMargin to 60dp, which
            // controls how much screen width the open drawer leaves uncovered. If the field cannot
            // be read or set, the exception is only printed and the default margin stays.
            Field mMinDrawerMarginField = DrawerLayout.class.getDeclaredField("mMinDrawerMargin"); //利用反射获取
            mMinDrawerMarginField.setAccessible(true);
            int minDrawerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            mMinDrawerMarginField.set(mDrawerLayout, minDrawerMargin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置阴影颜色
        mDrawerLayout.setScrimColor(Color.parseColor("#55000000"));
        //设置有阴影的抽屉
        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), 5);
        // The drawer is unlocked while it is open and locked closed again after it closes. As a
        // result a swipe cannot open it, and only the all_add button does.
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
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//开始时抽屉锁定为关闭状态
        Li_iponeback = findViewById(R.id.Li_iponeback);
        Li_iponeback.setOnClickListener(this);
        Li_nameback = findViewById(R.id.Li_nameback);

        // Both filter rows get 4.2% of MainActivity.heithPixels as their height. For example, 2000
        // pixels gives (int) 84.0 = 84 px.
        LinearLayout.LayoutParams linearParamt = (LinearLayout.LayoutParams) Li_iponeback.getLayoutParams();
        linearParamt.height = (int) (MainActivity.heithPixels * 0.042);
        Li_iponeback.setLayoutParams(linearParamt);

        LinearLayout.LayoutParams Li_namebacks = (LinearLayout.LayoutParams) Li_nameback.getLayoutParams();
        Li_namebacks.height = (int) (MainActivity.heithPixels * 0.042);
        Li_nameback.setLayoutParams(Li_namebacks);


        Li_kaleixing = findViewById(R.id.Li_kaleixing);

        Li_jiaoyileixing = findViewById(R.id.Li_jiaoyileixing);

        Li_bingxingtu = findViewById(R.id.Li_bingxingtu);

        fileUtil = new FileUtil();
        // Both values come from the "Login" preferences in private mode. They are null if the user
        // never stored them.
        id = this.getSharedPreferences("Login",
                Context.MODE_PRIVATE).getString("id", null);
        token = this.getSharedPreferences("Login",
                Context.MODE_PRIVATE).getString("token", null);
        //饼形图

        Amount_Li_Piechart = findViewById(R.id.Amount_Li_Piechart);
        Amount_Li_display = findViewById(R.id.Amount_Li_display);

        all_header = findViewById(R.id.all_header);
        Amount_Li_Month = findViewById(R.id.Amount_Li_Month);

        Amount_Li_day = findViewById(R.id.Amount_Li_day);


        Amount_Li_this_month = findViewById(R.id.Amount_Li_this_month);
        Amount_Li_this_month.setOnClickListener(this);
        Amount_Li_last_month = findViewById(R.id.Amount_Li_last_month);
        Amount_Li_last_month.setOnClickListener(this);
        Amount_Li_TopLast_month = findViewById(R.id.Amount_Li_TopLast_month);
        Amount_Li_TopLast_month.setOnClickListener(this);
        Amount_Li_Grand_total = findViewById(R.id.Amount_Li_Grand_total);
        Amount_Li_Grand_total.setOnClickListener(this);
        Amount_Tv_this_monthText = findViewById(R.id.Amount_Tv_this_monthText);
        Amount_Tv_last_monthText = findViewById(R.id.Amount_Tv_last_monthText);
        Amount_Tv_TopLast_monthText = findViewById(R.id.Amount_Tv_TopLast_monthText);
        Amount_Tv_Grand_totalText = findViewById(R.id.Amount_Tv_Grand_totalText);
        Amount_Tv_Dynamictext = findViewById(R.id.Amount_Tv_Dynamictext);
        Amount_Li_bingxingtu = findViewById(R.id.Amount_Li_bingxingtu);


        Amount_Li_Dynamictext = findViewById(R.id.Amount_Li_Dynamictext);
        Amount_Li_Dynamictext.setOnClickListener(this);
        //下属
        Amount_Li_Subordinate = findViewById(R.id.Amount_Li_Subordinate);
        Amount_Li_Subordinate.setOnClickListener(this);
        Amount_Tv_ziying = findViewById(R.id.Amount_Tv_ziying);
        Amount_Tv_xiaji = findViewById(R.id.Amount_Tv_xiaji);
        //返回按钮
        all_backs = findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);

        Amount_Tv_credit_card = findViewById(R.id.Amount_Tv_credit_card);
        Amount_Tv_credit_cardvalue = findViewById(R.id.Amount_Tv_credit_cardvalue);
        Amount_Tv_Cloudflash = findViewById(R.id.Amount_Tv_Cloudflash);
        Amount_Tv_Cloudflashvalue = findViewById(R.id.Amount_Tv_Cloudflashvalue);

        Amount_Tv_debitcard = findViewById(R.id.Amount_Tv_debitcard);
        Amount_Tv_debitcardvalue = findViewById(R.id.Amount_Tv_debitcardvalue);
        Amount_Tv_Ordinarytransaction = findViewById(R.id.Amount_Tv_Ordinarytransaction);
        Amount_Tv_Ordinarytransactionvalue = findViewById(R.id.Amount_Tv_Ordinarytransactionvalue);

        Amount_Tv_Amount = findViewById(R.id.Amount_Tv_Amount);

        Transaction_ed_ipone = findViewById(R.id.mTransaction_ed_ipone);
        Transaction_ed_ipone.setOnClickListener(this);

        filter_buts = findViewById(R.id.filter_buts);
        filter_buts.setOnClickListener(this);

        // The four branches differ only in which request they send, which header text they set and
        // which blocks they show or hide. If "type" is none of "1" to "4", no request is sent and
        // no wait dialog is shown.
        if (getIntent().getStringExtra("type").equals("1")) {
            Alert.showWait(this, "");
            // The arguments are the empty startingtime, the trimmed merchant name (still empty at
            // this point) and refresh "2". The reply arrives in Basicdata.
            getPresenter().Basicdata(this, id, token, startingtime, Merchantrate_ed_name.getText().toString().trim(), UrlManager.Amount_basicdata, refresh + "");

            Amount_Tv_Dynamictext.setText(FileUtil.getYear() + "年" + FileUtil.getMonth() + "月");
            Amount_Li_Piechart.setVisibility(View.GONE);
            Amount_Li_display.setVisibility(View.VISIBLE);
            Amount_Li_bingxingtu.setVisibility(View.GONE);
            Li_kaleixing.setVisibility(View.VISIBLE);
            Li_jiaoyileixing.setVisibility(View.VISIBLE);
            all_header.setText("交易金额");
        } else if (getIntent().getStringExtra("type").equals("2")) {
            Alert.showWait(this, "");
            // Types 2 to 4 all call Switchdata with month "1". Type 2 uses commercial_show with
            // "1" and "", while types 3 and 4 use share_show with "2" and, as last argument, "1"
            // or "2".
            getPresenter().Switchdata(this, id, token, month + "", UrlManager.commercial_show, "1", "");
            Amount_Tv_Dynamictext.setText(FileUtil.getYear() + "年" + FileUtil.getMonth() + "月");
            Amount_Li_Piechart.setVisibility(View.VISIBLE);
            Amount_Li_display.setVisibility(View.GONE);
            // Type 2 hides Li_bingxingtu and shows the legend list Amount_Li_bingxingtu, while
            // types 3 and 4 show Li_bingxingtu.
            Li_bingxingtu.setVisibility(View.GONE);
            Amount_Li_bingxingtu.setVisibility(View.VISIBLE);
            Li_kaleixing.setVisibility(View.GONE);
            Li_jiaoyileixing.setVisibility(View.GONE);
            all_header.setText("商户统计");
        } else if (getIntent().getStringExtra("type").equals("3")) {
            Alert.showWait(this, "");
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
     * 饼形图
     */


    private void initView() {
        // Builds the pie from the cached Switchdata reply, with one slice per code entry.
        // Switchdata calls it right after BingText for every type except "1".
        mPieChart = (PieChart) findViewById(R.id.mPieChart);
        mPieChart.getDescription().setEnabled(false);
        // 不显示圆心空洞
        mPieChart.setDrawHoleEnabled(false);


        ArrayList<PieEntry> sizes = new ArrayList<>();

        // 可按比例设置
        for (int i = 0; i < accumulative.getReturndata().code.length; i++) {
            // Each percentage must be a whole-number string. For example, "40" becomes a slice of
            // weight 40, and a value such as "12.5" makes Integer.parseInt throw. The "left" label
            // is never drawn, because slice text is turned off below.
            sizes.add(new PieEntry(Integer.parseInt(accumulative.getReturndata().code[i].getPercentage()), "left"));
        }

        // 设置饼图颜色
        ArrayList<Integer> colors = new ArrayList<>();

        // Type 2 gets five colours and the other types get two. When there are more slices than
        // colours, the dataset reuses the colours in turn, so slice 5 has the colour of slice 0;
        // the icons set in BingText follow this same cycle.
        if (getIntent().getStringExtra("type").equals("2")) {
            colors.add(Color.parseColor("#617EFC"));
            colors.add(Color.parseColor("#FA8F3D"));
            colors.add(Color.parseColor("#F86464"));
            colors.add(Color.parseColor("#EBE53F"));
            colors.add(Color.parseColor("#18DE7A"));
        } else {
            colors.add(Color.parseColor("#617EFC"));
            colors.add(Color.parseColor("#FA8F3D"));
        }


        PieDataSet pieDataSet = new PieDataSet(sizes, "");
        pieDataSet.setColors(colors);
        PieData pieData = new PieData(pieDataSet);

        // 获取图例
        Legend mLegend = mPieChart.getLegend();

        mLegend.setEnabled(false);//隐藏图例
        // 不显示数值
        pieDataSet.setDrawValues(false);
        mPieChart.setDrawSliceText(false); //饼图中各个颜色表示的说明，

        // Clears any highlighted slice left from earlier data before the new data is set.
        mPieChart.highlightValues(null);
        mPieChart.setData(pieData);


        // Asks the chart to redraw with the new data.
        mPieChart.invalidate();
    }

    /**
     * Empty chart selection callbacks, so selecting a slice changes nothing on screen.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Fills Amount_Li_Month with six rows from the cached Amount_basicmonth reply. Each row shows
     * the entry's month label and total, with a coloured progress bar. The month array must hold
     * at least six entries, otherwise indexing month[5] throws.
     */
    private void Day() {
        // Old rows are removed first, so a repeated call replaces the six rows instead of adding
        // another six.
        Amount_Li_Month.removeAllViews();
        for (int i = 0; i < 6; i++) {
            // The inflate call has no parent, so layout params from the item's root are not
            // applied until addView attaches the row.
            View v = getLayoutInflater().inflate(R.layout.item_add_amount, null);
            ProgressBar progtssbar = v.findViewById(R.id.progressBar);

            TextView Tv_schedule = v.findViewById(R.id.Tv_schedule);
            TextView Amount_Tv_date = v.findViewById(R.id.Amount_Tv_date);
            Amount_Tv_date.setText(amountbasicmonthResult.getReturndata().month[i].getMonth());
            if (i == 0) {
                Tv_schedule.setText(amountbasicmonthResult.getReturndata().month[0].getTotal());
                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_blue));

                // A percentage of 20 or more is used as it is, and anything below 20 is drawn as
                // 35. For example, "60" gives a bar of 60, while "5" and "19" both give 35.
                if (Integer.parseInt(amountbasicmonthResult.getReturndata().month[0].getPercentage()) >= 20) {
                    progtssbar.setProgress(Integer.parseInt(amountbasicmonthResult.getReturndata().month[0].getPercentage()));
                } else {
                    progtssbar.setProgress(35);
                }
            }
            if (i == 1) {
                Tv_schedule.setText(amountbasicmonthResult.getReturndata().month[1].getTotal());
                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_fff));

                if (Integer.parseInt(amountbasicmonthResult.getReturndata().month[1].getPercentage()) >= 20) {
                    progtssbar.setProgress(Integer.parseInt(amountbasicmonthResult.getReturndata().month[1].getPercentage()));
                } else {
                    progtssbar.setProgress(35);
                }
            }
            if (i == 2) {
                Tv_schedule.setText(amountbasicmonthResult.getReturndata().month[2].getTotal());
                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_red));

                if (Integer.parseInt(amountbasicmonthResult.getReturndata().month[2].getPercentage()) >= 20) {
                    progtssbar.setProgress(Integer.parseInt(amountbasicmonthResult.getReturndata().month[2].getPercentage()));
                } else {
                    progtssbar.setProgress(35);
                }
            }
            if (i == 3) {
                Tv_schedule.setText(amountbasicmonthResult.getReturndata().month[3].getTotal());
                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_orange));

                if (Integer.parseInt(amountbasicmonthResult.getReturndata().month[3].getPercentage()) >= 20) {
                    progtssbar.setProgress(Integer.parseInt(amountbasicmonthResult.getReturndata().month[3].getPercentage()));
                } else {
                    progtssbar.setProgress(35);
                }
            }
            if (i == 4) {
                Tv_schedule.setText(amountbasicmonthResult.getReturndata().month[4].getTotal());
                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_orangered));

                if (Integer.parseInt(amountbasicmonthResult.getReturndata().month[4].getPercentage()) >= 20) {
                    progtssbar.setProgress(Integer.parseInt(amountbasicmonthResult.getReturndata().month[4].getPercentage()));
                } else {
                    progtssbar.setProgress(35);
                }
            }
            if (i == 5) {
                Tv_schedule.setText(amountbasicmonthResult.getReturndata().month[5].getTotal());
                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_green));
                if (Integer.parseInt(amountbasicmonthResult.getReturndata().month[5].getPercentage()) >= 20) {
                    progtssbar.setProgress(Integer.parseInt(amountbasicmonthResult.getReturndata().month[5].getPercentage()));
                } else {
                    progtssbar.setProgress(35);
                }
            }
            Amount_Li_Month.addView(v);
        }
    }

    /**
     * Fills Amount_Li_day with six rows from the cached Amount_basicday reply, in the same way and
     * with the same colour order as Day(). The day array must hold at least six entries.
     */
    private void Month() {

        Amount_Li_day.removeAllViews();
        for (int i = 0; i < 6; i++) {
            View v = getLayoutInflater().inflate(R.layout.item_add_amount, null);
            ProgressBar progtssbar = v.findViewById(R.id.progressBar);

            TextView Tv_schedule = v.findViewById(R.id.Tv_schedule);

            TextView Amount_Tv_date = v.findViewById(R.id.Amount_Tv_date);

            // Rows show getDate() as the label and getData() as the value, whereas Day() uses
            // getMonth() and getTotal().
            Amount_Tv_date.setText(amountbasicdayResult.getReturndata().day[i].getDate());
            if (i == 0) {
                Tv_schedule.setText(amountbasicdayResult.getReturndata().day[0].getData());

                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_blue));

                // Same threshold as in Day(): a percentage of 20 or more is shown as it is, and
                // anything below is shown as 35.
                if (Integer.parseInt(amountbasicdayResult.getReturndata().day[0].getPercentage()) >= 20) {
                    progtssbar.setProgress(Integer.parseInt(amountbasicdayResult.getReturndata().day[0].getPercentage()));
                } else {
                    progtssbar.setProgress(35);
                }


            }
            if (i == 1) {
                Tv_schedule.setText(amountbasicdayResult.getReturndata().day[1].getData());

                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_fff));

                if (Integer.parseInt(amountbasicdayResult.getReturndata().day[1].getPercentage()) >= 20) {
                    progtssbar.setProgress(Integer.parseInt(amountbasicdayResult.getReturndata().day[1].getPercentage()));
                } else {
                    progtssbar.setProgress(35);
                }

            }
            if (i == 2) {
                Tv_schedule.setText(amountbasicdayResult.getReturndata().day[2].getData());
                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_red));

                if (Integer.parseInt(amountbasicdayResult.getReturndata().day[2].getPercentage()) >= 20) {
                    progtssbar.setProgress(Integer.parseInt(amountbasicdayResult.getReturndata().day[2].getPercentage()));
                } else {
                    progtssbar.setProgress(35);
                }

            }
            if (i == 3) {
                Tv_schedule.setText(amountbasicdayResult.getReturndata().day[3].getData());
                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_orange));

                if (Integer.parseInt(amountbasicdayResult.getReturndata().day[3].getPercentage()) >= 20) {
                    progtssbar.setProgress(Integer.parseInt(amountbasicdayResult.getReturndata().day[3].getPercentage()));
                } else {
                    progtssbar.setProgress(35);
                }

            }
            if (i == 4) {
                Tv_schedule.setText(amountbasicdayResult.getReturndata().day[4].getData());
                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_orangered));

                if (Integer.parseInt(amountbasicdayResult.getReturndata().day[4].getPercentage()) >= 20) {
                    progtssbar.setProgress(Integer.parseInt(amountbasicdayResult.getReturndata().day[4].getPercentage()));
                } else {
                    progtssbar.setProgress(35);
                }

            }
            if (i == 5) {
                Tv_schedule.setText(amountbasicdayResult.getReturndata().day[5].getData());
                progtssbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_green));

                if (Integer.parseInt(amountbasicdayResult.getReturndata().day[5].getPercentage()) >= 20) {
                    progtssbar.setProgress(Integer.parseInt(amountbasicdayResult.getReturndata().day[5].getPercentage()));
                } else {
                    progtssbar.setProgress(35);
                }

            }
            Amount_Li_day.addView(v);
        }
    }


    /**
     * Draws the legend list under the pie, with one row per code entry of the cached reply. Each
     * row shows "title:  data", the percentage followed by "%", and a coloured circle.
     */
    private void BingText() {


        // Clears the previous rows so that a new reply does not append a second list.
        Amount_Li_bingxingtu.removeAllViews();

        for (int i = 0; i < accumulative.getReturndata().code.length; i++) {
            View v = getLayoutInflater().inflate(R.layout.item_add_bingtext, null);
            TextView baifenbi = v.findViewById(R.id.baifenbi);
            TextView name = v.findViewById(R.id.name);
            ImageView icon_im = v.findViewById(R.id.icon_im);

            name.setText(accumulative.getReturndata().code[i].getTitle() + ":  " + accumulative.getReturndata().code[i].getData());
            baifenbi.setText(accumulative.getReturndata().code[i].getPercentage() + "%");


            // Legend icons follow the pie slice colours. Type 2 uses a five-step cycle, so entries
            // 0 and 5 share the same circle, and entries from index 10 on get no icon. Other types
            // alternate between two circles.
            if (!getIntent().getStringExtra("type").equals("2")) {
                icon_im.setBackgroundResource(i % 2 == 0 ? R.mipmap.circle_purple : R.mipmap.circle_orange);
            } else if (i == 0) {
                icon_im.setBackgroundResource(R.mipmap.circle_purple);
            } else if (i == 1) {
                icon_im.setBackgroundResource(R.mipmap.circle_orange);
            } else if (i == 2) {
                icon_im.setBackgroundResource(R.mipmap.circle_red);
            } else if (i == 3) {
                icon_im.setBackgroundResource(R.mipmap.circle_yellow);
            } else if (i == 4) {
                icon_im.setBackgroundResource(R.mipmap.circle_green);
            } else if (i == 5) {
                icon_im.setBackgroundResource(R.mipmap.circle_purple);
            } else if (i == 6) {
                icon_im.setBackgroundResource(R.mipmap.circle_orange);
            } else if (i == 7) {
                icon_im.setBackgroundResource(R.mipmap.circle_red);
            } else if (i == 8) {
                icon_im.setBackgroundResource(R.mipmap.circle_yellow);
            } else if (i == 9) {
                icon_im.setBackgroundResource(R.mipmap.circle_green);
            }
            Amount_Li_bingxingtu.addView(v);
        }
    }


    /**
     * Handles every clickable view registered in BinView. The month tabs and the refresh icons
     * show a wait dialog, which the reply callback hides.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs:
                finish();
                break;
            case R.id.all_add:
                // Opens the filter drawer only if it is closed. The drawer listener then unlocks
                // it while it is open.
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.filter_buts: //重置
                // Reset clears the picked month, the name field and the month field, and sets
                // refresh back to 2. No request is sent; the filters apply on the next confirm.
                refresh = 2;

                startingtime = "";
                // startingtime has just been set to "", so this check always shows the calibrate
                // row.
                if (startingtime.equals("")) {
                    Li_jiaozhunshuju.setVisibility(View.VISIBLE);
                } else {
                    Li_jiaozhunshuju.setVisibility(View.GONE);
                }
                Merchantrate_ed_name.setText("");
                Transaction_ed_ipone.setText("");

                break;
            case R.id.mTransaction_ed_ipone: //选择时间
                // The picker opens at the picked month, or at the current year and month when none
                // is picked yet.
                if (!startingtime.equals("")) {
                    showDateDialog(DateUtil.getDateForStrings(startingtime));
                } else {

                    showDateDialog(DateUtil.getDateForStrings(FileUtil.getYear() + "-" + FileUtil.getMonth()));
                }
                break;
            case R.id.mDetermine_but: //确定
                Alert.showWait(this, "");
                // Clears both lists before reloading, because the Basicdata reply does not redraw
                // them.
                Amount_Li_Month.removeAllViews();
                Amount_Li_day.removeAllViews();
                if (startingtime.equals("")) {
                    Li_jiaozhunshuju.setVisibility(View.VISIBLE);
                } else {
                    Li_jiaozhunshuju.setVisibility(View.GONE);
                }
                refresh = 2;
                // Closes the drawer, and the listener then locks it closed again. The Basicdata
                // call below sends the picked month, the trimmed merchant name and refresh "2".
                mDrawerLayout.closeDrawer(Gravity.RIGHT);

                getPresenter().Basicdata(this, id, token, startingtime, Merchantrate_ed_name.getText().toString().trim(), UrlManager.Amount_basicdata, refresh + "");

                break;
            case R.id.Amount_Li_this_month:
                // Reads the tab label from the last Switchdata reply, if any, then requests
                // the same endpoint as the initial load for this type, with month 1.
                if (accumulative != null) date = accumulative.getReturndata().months[0].getCurrent();
                // The tab handlers differ only in the month value (1 to 4), the months index used
                // for date (0 to 3) and which tab is highlighted. The highlighted tab gets the
                // button image and white text, and the other three get blue_ffff and black text.
                month = 1;
                Amount_Li_this_month.setBackgroundResource(R.mipmap.button);
                Amount_Li_last_month.setBackgroundResource(R.drawable.blue_ffff);
                Amount_Li_TopLast_month.setBackgroundResource(R.drawable.blue_ffff);
                Amount_Li_Grand_total.setBackgroundResource(R.drawable.blue_ffff);

                Amount_Tv_this_monthText.setTextColor(getResources().getColor(R.color.colors_ffffff));
                Amount_Tv_last_monthText.setTextColor(getResources().getColor(R.color.black));
                Amount_Tv_TopLast_monthText.setTextColor(getResources().getColor(R.color.black));
                Amount_Tv_Grand_totalText.setTextColor(getResources().getColor(R.color.black));


                // Tabs send Switchdata even for type "1", which here uses amount_accumulative. The
                // reply then fills the type 1 card rows from the code array.
                if (getIntent().getStringExtra("type").equals("1")) {
                    getPresenter().Switchdata(this, id, token, month + "", UrlManager.amount_accumulative, "1", "");
                } else if (getIntent().getStringExtra("type").equals("2")) {
                    getPresenter().Switchdata(this, id, token, month + "", UrlManager.commercial_show, "1", "");
                } else if (getIntent().getStringExtra("type").equals("3")) {
                    getPresenter().Switchdata(this, id, token, month + "", UrlManager.share_show, "2", "1");
                } else if (getIntent().getStringExtra("type").equals("4")) {
                    getPresenter().Switchdata(this, id, token, month + "", UrlManager.share_show, "2", "2");
                }
                // The wait dialog is shown after the request is sent, but before any reply can
                // reach the callback that hides it.
                Alert.showWait(this, "");
                break;
            case R.id.Amount_Li_last_month:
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
                    getPresenter().Switchdata(this, id, token, month + "", UrlManager.amount_accumulative, "1", "");
                } else if (getIntent().getStringExtra("type").equals("2")) {
                    getPresenter().Switchdata(this, id, token, month + "", UrlManager.commercial_show, "1", "");
                } else if (getIntent().getStringExtra("type").equals("3")) {
                    getPresenter().Switchdata(this, id, token, month + "", UrlManager.share_show, "2", "1");
                } else if (getIntent().getStringExtra("type").equals("4")) {
                    getPresenter().Switchdata(this, id, token, month + "", UrlManager.share_show, "2", "2");
                }
                Alert.showWait(this, "");
                break;
            case R.id.Amount_Li_TopLast_month:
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
                    getPresenter().Switchdata(this, id, token, month + "", UrlManager.amount_accumulative, "1", "");
                } else if (getIntent().getStringExtra("type").equals("2")) {
                    getPresenter().Switchdata(this, id, token, month + "", UrlManager.commercial_show, "1", "");
                } else if (getIntent().getStringExtra("type").equals("3")) {
                    getPresenter().Switchdata(this, id, token, month + "", UrlManager.share_show, "2", "1");
                } else if (getIntent().getStringExtra("type").equals("4")) {
                    getPresenter().Switchdata(this, id, token, month + "", UrlManager.share_show, "2", "2");
                }
                Alert.showWait(this, "");
                break;
            case R.id.Amount_Li_Grand_total:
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
                    getPresenter().Switchdata(this, id, token, month + "", UrlManager.amount_accumulative, "1", "");
                } else if (getIntent().getStringExtra("type").equals("2")) {
                    getPresenter().Switchdata(this, id, token, month + "", UrlManager.commercial_show, "1", "");
                } else if (getIntent().getStringExtra("type").equals("3")) {
                    getPresenter().Switchdata(this, id, token, month + "", UrlManager.share_show, "2", "1");
                } else if (getIntent().getStringExtra("type").equals("4")) {
                    getPresenter().Switchdata(this, id, token, month + "", UrlManager.share_show, "2", "2");
                }
                Alert.showWait(this, "");
                break;
            case R.id.Li_jiaozhunshuju://校准数据
                Alert.showWait(this, "");
                // Calibrate resends Basicdata with refresh 1. refresh stays 1 until the next
                // confirm or reset sets it back to 2.
                refresh = 1;
                getPresenter().Basicdata(this, id, token, startingtime, Merchantrate_ed_name.getText().toString().trim(), UrlManager.Amount_basicdata, refresh + "");
                break;
            case R.id.view_shuaxin_one:
                Alert.showWait(this, "");
                // Both refresh icons send "1" as their last argument with the current filters.
                // Their replies go to Amount_basicmonth and Amount_basicday, which redraw the
                // matching list.
                getPresenter().Amount_basicmonth(this, id, token, startingtime, Merchantrate_ed_name.getText().toString().trim(), UrlManager.amount_basicmonth, "1");
                break;
            case R.id.view_shuaxin_two:
                Alert.showWait(this, "");
                getPresenter().Amount_basicday(this, id, token, startingtime, Merchantrate_ed_name.getText().toString().trim(), UrlManager.amount_basicday, "1");
                break;
        }
    }

    /**
     * Opens the month picker. The date list comes from DateUtil.getDateForStrings, and its first
     * two values are the year and month.
     */
    private void showDateDialog(final List<Integer> date) {

        DatePickerDialogs.Builder builder = new DatePickerDialogs.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialogs.OnDateSelectedListener() {
            @Override
            public void onDateSelected(final int[] dates) {
                mBtime = true;
                // Pads the month to two digits. For example, month 3 becomes "03" and month 11
                // stays "11", and the result is written into the month field.
                startingtime = "" + dates[0] + "-" + (dates[1] > 9 ? dates[1] : ("0" + dates[1]));
                Transaction_ed_ipone.setText(startingtime);
                // The same padded month is used in the heading, followed by the month character.
                Amount_Tv_Dynamictext.setText("" + dates[0] + "年" + (dates[1] > 9 ? (dates[1] + "月") : ("0" + dates[1] + "月")));
                nian = dates[0];
                yue = dates[1];
            }

            @Override
            public void onCancel() {
            }
        }).setSelectYear(date.get(0) - 1).setSelectMonth(date.get(1) - 1);
        // The year, month and day of today from DateUtil are passed as the picker's upper limits.
        // The year and month passed to setSelectYear and setSelectMonth above are each reduced by
        // one.
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth((Integer) DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay((Integer) DateUtil.getDateForString(DateUtil.getToday()).get(2));
        dateDialog = builder.create();
        dateDialog.show();
    }

    /**
     * Stores the reply in the static MyProgress.amount_indexResult when its code passes the check.
     * Unlike the other callbacks, it does not hide the wait dialog.
     */
    @Override
    public void Transaction_statistics(Amount_indexResult toObj) {
        if (toObj == null) {
            return;
        }
        // checkCode receives this activity, the reply's code and its message. The reply is used
        // only when the call returns true.
        if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
            MyProgress.amount_indexResult = toObj;

        }

    }

    /**
     * Receives every Switchdata reply, whether sent at startup or by a tab tap. The reply must
     * carry at least four months entries and, for type "1", at least four code entries, because
     * those indexes are read without checks.
     */
    @Override
    public void Switchdata(Accumulatives toObj) {
        // The wait dialog is hidden before the null check, so a null reply still removes it.
        Alert.hidelWait();
        if (toObj == null) {
            return;
        }
        if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
            accumulative = toObj;
            // Tab labels are refreshed from months[0] to months[3] on every reply, and the tab
            // handlers later read them into date.
            Amount_Tv_this_monthText.setText(toObj.getReturndata().months[0].getCurrent());
            Amount_Tv_last_monthText.setText(toObj.getReturndata().months[1].getCurrent());
            Amount_Tv_TopLast_monthText.setText(toObj.getReturndata().months[2].getCurrent());
            Amount_Tv_Grand_totalText.setText(toObj.getReturndata().months[3].getCurrent());

            Amount_Tv_Amount.setText(toObj.getReturndata().getBasis().getEntirety());

            Amount_Tv_ziying.setText(toObj.getReturndata().getBasis().getPersonage());
            Amount_Tv_xiaji.setText(toObj.getReturndata().getBasis().getJunior());

            // The month and day lists are redrawn only when the first tab, month 1, is active and
            // both lists have loaded. Other tabs leave them as they were.
            if (month == 1 && amountbasicdayResult != null && amountbasicmonthResult != null) {
                Month();
                Day();
            }

            // Type "1" writes code[0] to code[3] into the four fixed rows as "title:  percentage%"
            // plus the data value. The other types rebuild the legend list and the pie instead.
            if (getIntent().getStringExtra("type").equals("1")) {
                Amount_Tv_credit_card.setText(accumulative.getReturndata().code[0].getTitle() + ":  " + accumulative.getReturndata().code[0].getPercentage() + "%");
                Amount_Tv_credit_cardvalue.setText(accumulative.getReturndata().code[0].getData());
                Amount_Tv_Cloudflash.setText(accumulative.getReturndata().code[1].getTitle() + ":  " + accumulative.getReturndata().code[1].getPercentage() + "%");
                Amount_Tv_Cloudflashvalue.setText(accumulative.getReturndata().code[1].getData());
                Amount_Tv_debitcard.setText(accumulative.getReturndata().code[2].getTitle() + ":  " + accumulative.getReturndata().code[2].getPercentage() + "%");
                Amount_Tv_debitcardvalue.setText(accumulative.getReturndata().code[2].getData());
                Amount_Tv_Ordinarytransaction.setText(accumulative.getReturndata().code[3].getTitle() + ":  " + accumulative.getReturndata().code[3].getPercentage() + "%");
                Amount_Tv_Ordinarytransactionvalue.setText(accumulative.getReturndata().code[3].getData());

            } else {
                // BingText runs before initView. Both read the accumulative value just stored.
                BingText();
                initView();
            }
        }

    }

    /**
     * Receives the startup, confirm and calibrate replies for type "1". It fills the totals and
     * the five rows from the card and type arrays, and it does not touch the six-row lists.
     */
    @Override
    public void Basicdata(BasicdataResult toObj) {
        Alert.hidelWait();
        if (toObj == null) {
            return;
        }
        if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
            Amount_Tv_Amount.setText(toObj.getReturndata().getBasis().getEntirety());
            Amount_Tv_ziying.setText(toObj.getReturndata().getBasis().getPersonage());
            Amount_Tv_xiaji.setText(toObj.getReturndata().getBasis().getJunior());
            // The mapping is card[0] to the first row, type[0] to the second, card[1] to the
            // third, type[1] to the fourth and type[2] to the scan row. So card needs at least two
            // entries and type at least three.
            Amount_Tv_credit_card.setText(toObj.getReturndata().getCode().card[0].getTitle() + ": " + toObj.getReturndata().getCode().card[0].getPercentage() + "%");
            Amount_Tv_credit_cardvalue.setText(toObj.getReturndata().getCode().card[0].getData());


            Amount_Tv_Cloudflash.setText(toObj.getReturndata().getCode().type[0].getTitle() + ": " + toObj.getReturndata().getCode().type[0].getPercentage() + "%");
            Amount_Tv_Cloudflashvalue.setText(toObj.getReturndata().getCode().type[0].getData());
            // These three rows get a leading space before the title, while the first two do not.
            Amount_Tv_debitcard.setText(" " + toObj.getReturndata().getCode().card[1].getTitle() + ": " + toObj.getReturndata().getCode().card[1].getPercentage() + "%");
            Amount_Tv_debitcardvalue.setText(toObj.getReturndata().getCode().card[1].getData());
            Amount_Tv_Ordinarytransaction.setText(" " + toObj.getReturndata().getCode().type[1].getTitle() + ": " + toObj.getReturndata().getCode().type[1].getPercentage() + "%");
            Amount_Tv_Ordinarytransactionvalue.setText(toObj.getReturndata().getCode().type[1].getData());

            Tv_shaoma.setText(" " + toObj.getReturndata().getCode().type[2].getTitle() + ": " + toObj.getReturndata().getCode().type[2].getPercentage() + "%");
            Tv_shaoma_zhi.setText(toObj.getReturndata().getCode().type[2].getData());
        }
    }

    /**
     * Caches the day reply and redraws Amount_Li_day through Month(). Month() indexes day[5], so a
     * reply with fewer than six entries throws there.
     */
    @Override
    public void Amount_basicday(AmountbasicdayResult toObj) {
        Alert.hidelWait();
        if (toObj == null) {
            return;
        }
        if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
            // Switchdata reads this cache to redraw both lists while tab 1 is active.
            amountbasicdayResult = toObj;
            Month();
        }
    }


    /**
     * Caches the month reply and redraws Amount_Li_Month through Day(), which likewise needs at
     * least six month entries.
     */
    @Override
    public void Amount_basicmonth(AmountbasicmonthResult toObj) {
        Alert.hidelWait();
        if (toObj == null) {
            return;
        }
        if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
            amountbasicmonthResult = toObj;
            Day();
        }
    }


}

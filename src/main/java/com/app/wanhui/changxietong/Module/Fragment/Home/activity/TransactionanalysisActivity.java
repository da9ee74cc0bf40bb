/*
 * Shows monthly trading figures and lets the user re-query them by month and by name filter from a
 * right-hand drawer. BinView binds the views, adjusts the drawer and immediately asks the
 * Cashback_control presenter for Tradingindex data for the current month. The presenter answers
 * through the Cashback_customer.CView callbacks, of which only Tradingindex does anything here: it
 * writes six figures into the summary TextViews. A month picked in the date dialog is kept in
 * startingtime, nian and yue, and the confirm button checks that month against the current Year
 * and Month before it sends a new query with the name filter.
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
import android.widget.TextView;
import android.widget.Toast;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Cashback_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Amountjunior;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.CashbackResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.FenrundetailResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Patment_chooseagentResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Payment_lowerdebtResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Payment_mynewResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Payment_mypaymentResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TradingindexResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TradingmachineResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransferResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter.Cashback_control;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.SetthepaymentBacks;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.example.liangmutian.mypicker.DatePickerDialogs;
import com.example.liangmutian.mypicker.DateUtil;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Of the many CView callbacks, only Tradingindex is requested by this screen, so all the other
 * overrides have empty bodies.
 */
public class TransactionanalysisActivity extends BaseAppCompatActivity<Cashback_control> implements Cashback_customer.CView, View.OnClickListener, SetthepaymentBacks {
    private LinearLayout Li_iponeback, Li_nameback;
    private EditText Transaction_ed_ipone, Merchantrate_ed_name;
    private LinearLayout filter_buts, LI_Zongji, all_backs;
    private ImageView mDetermine_but, all_add;
    private TextView all_header;
    private TextView Tv_total_trade, Tv_number_merchants, Tv_number_trade, Tv_tenants, Tv_days_are, Tv_than_all;
    private FileUtil fileUtil;
    private String id, token, p_id;
    private Dialog dateDialog;
    /**
     * Set to true after each accepted date choice.
     */
    private boolean mBtime = false;//布尔值 标记
    private String startingtime = "";//查询月份字符串
    private TextView Tv_name;
    private TextView Tv_years;
    /**
     * Drawer holding the month and name filters; it stays locked closed except while open, so it
     * can only be opened with the magnifier button.
     */
    private DrawerLayout mDrawerLayout;//右边布局

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        setContentView(R.layout.activity_transactionanalysis);
        BinView();
    }

    private void BinView() {
        Tv_name = (TextView) findViewById(R.id.Tv_name);
        Tv_years = (TextView) findViewById(R.id.Tv_years);
        Merchantrate_ed_name = (EditText) findViewById(R.id.Merchantrate_ed_name);
        fileUtil = new FileUtil();
        // Taken from the "Login" preferences and passed to every presenter call; both are null if
        // nothing was saved there.
        id = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        Tv_total_trade = (TextView) findViewById(R.id.Tv_total_trade);
        Tv_number_merchants = (TextView) findViewById(R.id.Tv_number_merchants);
        Tv_number_trade = (TextView) findViewById(R.id.Tv_number_trade);
        Tv_tenants = (TextView) findViewById(R.id.Tv_tenants);
        Tv_days_are = (TextView) findViewById(R.id.Tv_days_are);
        Tv_than_all = (TextView) findViewById(R.id.Tv_than_all);
        LI_Zongji = (LinearLayout) findViewById(R.id.LI_Zongji);
        LI_Zongji.setOnClickListener(this);
        mDetermine_but = (ImageView) findViewById(R.id.mDetermine_but);
        mDetermine_but.setOnClickListener(this);
        filter_buts = (LinearLayout) findViewById(R.id.filter_buts);
        filter_buts.setOnClickListener(this);
        Transaction_ed_ipone = (EditText) findViewById(R.id.mTransaction_ed_ipone);
        Transaction_ed_ipone.setOnClickListener(this);
        all_add = (ImageView) findViewById(R.id.all_add);
        all_add.setVisibility(View.VISIBLE);
        all_add.setBackgroundResource(R.mipmap.fangdajing);
        all_add.setOnClickListener(this);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText("交易分析");
        Li_iponeback = (LinearLayout) findViewById(R.id.Li_iponeback);
        Li_iponeback.setOnClickListener(this);
        Li_nameback = (LinearLayout) findViewById(R.id.Li_nameback);
        // Both filter rows get the same height, 4.2% of MainActivity.heithPixels.
        LinearLayout.LayoutParams linearParamt = (LinearLayout.LayoutParams) Li_iponeback.getLayoutParams();
        linearParamt.height = (int) (MainActivity.heithPixels * 0.042);
        Li_iponeback.setLayoutParams(linearParamt);

        LinearLayout.LayoutParams Li_namebacks = (LinearLayout.LayoutParams) Li_nameback.getLayoutParams();
        Li_namebacks.height = (int) (MainActivity.heithPixels * 0.042);
        Li_nameback.setLayoutParams(Li_namebacks);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dl);
        try {
            // Reflection on DrawerLayout's private mMinDrawerMargin sets the gap left beside an
            // open drawer to 60dp; if the field is missing or not writable, the exception is
            // printed and the default gap stays.
            Field mMinDrawerMarginField = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            mMinDrawerMarginField.setAccessible(true);
            int minDrawerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    60, getResources().getDisplayMetrics());
            mMinDrawerMarginField.set(mDrawerLayout, minDrawerMargin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置半透明色
        mDrawerLayout.setScrimColor(Color.parseColor("#55000000"));
        //设置阴影 实际上是灰色的矩形
        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), Gravity.RIGHT);
        // Unlocking while open lets the user swipe the drawer shut; relocking on close stops an
        // edge swipe from opening it again.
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
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Year and Month hold the current date and are the upper bound the confirm button compares
        // picked months with.
        Year = FileUtil.getYear();
        Month = FileUtil.getMonth();
        // Single-digit months get a leading zero, so month 3 gives a query string ending in "-03"
        // and a header ending in "03月".
        if (Month < 10) {
            String Monthstring = "0" + FileUtil.getMonth();
            FileUtil.getMonth();
            startingtime = FileUtil.getYear() + "-" + Monthstring;
            Tv_years.setText(FileUtil.getYear() + "年" + Monthstring + "月");
        } else {
            startingtime = FileUtil.getYear() + "-" + FileUtil.getMonth();
            Tv_years.setText(FileUtil.getYear() + "年" + FileUtil.getMonth() + "月");
        }
        // First query: the current month and whatever the name field holds at startup.
        getPresenter().Tradingindex(this, id, token, startingtime, Merchantrate_ed_name.getText().toString().trim());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backs:
                finish();
                break;
            case R.id.all_add:
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {//打开右侧抽屉
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.filter_buts:
                // Clears only the text fields; startingtime, nian and yue keep the last picked
                // month.
                Merchantrate_ed_name.setText("");
                Transaction_ed_ipone.setText("");
                break;
            case R.id.mTransaction_ed_ipone:
                // The picker opens on the month currently used for queries.
                if (!startingtime.equals("")) {
                    showDateDialog(DateUtil.getDateForStrings(startingtime));
                } else {
                    showDateDialog(DateUtil.getDateForStrings(FileUtil.getYear() + "-" + FileUtil.getMonth()));
                }
                break;
            case R.id.mDetermine_but:
                if (Merchantrate_ed_name.getText().toString().trim().equals("")) {
                    Tv_name.setText("总计");
                } else {
                    Tv_name.setText(Merchantrate_ed_name.getText().toString().trim());
                }
                // If no month was ever picked, nian and yue are still 0, so 0 < Year passes and
                // the query uses the startup month.
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                // Example: with Year 2021 and Month 4, picking 2021-05 fails yue <= Month and only
                // shows the toast, while 2020-11 passes on nian < Year.
                if (nian <= Year) {
                    // 往年的任意月份都可查询，当年只能查到本月
                    if (nian < Year || yue <= Month) {
                        getPresenter().Tradingindex(this, id, token, startingtime, Merchantrate_ed_name.getText().toString().trim());
                    } else {
                        Toast.makeText(this, "数据不存在，请正确选择时间!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "数据不存在，请正确选择时间!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.LI_Zongji://总计
                // The total row opens SubordinatelistActivity without passing any data.
                startActivity(new Intent(this, SubordinatelistActivity.class));
                break;
        }
    }

    @Override
    public void Payment_chooseagent(Patment_chooseagentResult toObj) {

    }

    @Override
    public void Breakdowndetails(FenrundetailResult toObj) {

    }

    @Override
    public void Sharedetail(CashbackResult toObj) {

    }

    @Override
    public void Paymentmypayment(Payment_mypaymentResult toObj) {

    }

    @Override
    public void Amount_junior(Amountjunior toObj) {

    }

    @Override
    public void Payment_setpayment(Patment_chooseagentResult toObj) {

    }

    @Override
    public void Payment_chargeoffs(Patment_chooseagentResult toObj) {

    }

    @Override
    public void Payment_lowerdebt(Payment_lowerdebtResult toObj) {

    }

    @Override
    public void Payment_mynew(Payment_mynewResult toObj) {

    }

    @Override
    public void Transfer(TransferResult toObj) {

    }

    @Override
    public void Tradingindex(TradingindexResult toObj) {
        // A null result or one rejected by checkCode leaves the previous figures on screen.
        if (toObj != null) {
            if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
                Tv_total_trade.setText(toObj.getReturndata().getTotal_trade());
                Tv_number_merchants.setText(toObj.getReturndata().getNumber_merchants());
                Tv_number_trade.setText(toObj.getReturndata().getNumber_trade());
                Tv_tenants.setText(toObj.getReturndata().getTenants());
                Tv_days_are.setText(toObj.getReturndata().getDays_are());
                Tv_than_all.setText(toObj.getReturndata().getThan_all());
            }
        }

    }

    @Override
    public void Tradingmachine(TradingmachineResult toObj) {

    }

    @Override
    public void SetthepaymentBacks(String id, String name, String ipone) {

    }
    /**
     * Year and month of the last accepted picker choice; both stay 0 until a choice is accepted.
     */
    private int nian;
    private int Month;
    private int Year;
    private int yue;

    /**
     * 弹出日期选择框
     */
    private void showDateDialog(List<Integer> date) {
        DatePickerDialogs.Builder builder = new DatePickerDialogs.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialogs.OnDateSelectedListener() {
            @Override
            //获取选择时间并且处理
            public void onDateSelected(int[] dates) {
                // Months before 6 of 2020 and any earlier year are refused with a toast and leave
                // the previous choice untouched; later choices update the query string, the text
                // field, the header and nian/yue.
                if (dates[0] == 2020) {
                    if (dates[1] < 6) {
                        Toast.makeText(TransactionanalysisActivity.this, "不能查询2020年6月份之前的数据", Toast.LENGTH_SHORT).show();
                    } else {
                        mBtime = true;
                        // Month is zero-padded the same way as in BinView, so year 2021 and month
                        // 7 give "2021-07".
                        startingtime = dates[0] + "-" + (dates[1] > 9 ? dates[1] : ("0" + dates[1]));
                        Transaction_ed_ipone.setText(startingtime);
                        Tv_years.setText(dates[0] + "年" + (dates[1] > 9 ? dates[1] : ("0" + dates[1])) + "月");
                        nian = dates[0];
                        yue = dates[1];
                    }
                } else if (dates[0] > 2020) {
                    nian = dates[0];
                    yue = dates[1];
                    mBtime = true;
                    startingtime = dates[0] + "-" + (dates[1] > 9 ? dates[1] : ("0" + dates[1]));
                    Transaction_ed_ipone.setText(startingtime);
                    Tv_years.setText(dates[0] + "年" + (dates[1] > 9 ? dates[1] : ("0" + dates[1])) + "月");
                } else if (dates[0] < 2020) {
                    Toast.makeText(TransactionanalysisActivity.this, "不能查询2020年6月份之前的数据", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(date.get(0) - 1)
                .setSelectMonth(date.get(1) - 1);
        //只能选当天之前的日期
        builder.setMaxYear(DateUtil.getYear());
        // Caps the picker at today's year, month and day, read again from DateUtil on each call.
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));

        // The dialog is kept in dateDialog and rebuilt on every tap of the month field.
        dateDialog = builder.create();
        dateDialog.show();
    }
}

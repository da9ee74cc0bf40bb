/*
 * Shows a paged, filterable list of records and a total value, fetched through the
 * Cashback_control presenter and shown with Fanxianback_detailsAdapter. Every load goes through
 * Request, which reads the page, the type, the two text filters and the two date strings from
 * fields, so these must be set before it is called. The presenter answers through
 * Breakdowndetails, which hides the wait dialog, replaces the list for page 0 or appends to it
 * otherwise, and finishes the refresh and load-more indicators. Filters are edited in a right-hand
 * drawer that stays locked shut until the magnifier opens it. Dates come from a picker that fills
 * the start or end field depending on mTimeint.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.Fanxianback_detailsAdapter;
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
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.example.liangmutian.mypicker.DatePickerDialog;
import com.example.liangmutian.mypicker.DateUtil;
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 分润明细
 */

public class Breakdown_detailsActivity extends BaseAppCompatActivity<Cashback_control> implements Cashback_customer.CView, OnRefreshListener, OnLoadmoreListener, View.OnClickListener {
    private TextView all_header;
    private ListView Cashback_list;
    private RefreshLayout mRefreshLayout;
    /**
     * Zero-based page index sent with every request; refresh, filtering, retry and tab changes set
     * it back to 0, while load-more adds one before asking.
     */
    private int page = 0;
    /**
     * Rows asked for per page, sent to the presenter as the string "10".
     */
    private int pagesize = 10;
    private Fanxianback_detailsAdapter cashback_detailsAdapter;
    private Button Btu_Refresh;
    private EditText mTransaction_ed_sn, mTransaction_ed_ipone;
    private LinearLayout Startingtime, EndTime, Li_SNback, Li_iponeback;
    private LinearLayout Amount_Li_activatecashback, Amount_Li_Reachcashback, Amount_Li_Deduction, Amount_Li_other;
    private LinearLayout filter_buts, all_blank, nodata;
    private ImageView all_add, mDetermine_but;
    private EditText Ed_startingtime, Ed_endTime;
    private TextView textView33;
    private DrawerLayout mDrawerLayout;
    /**
     * Record type sent with each request and handed to the adapter with each result: 1 at start
     * and after Amount_Li_activatecashback, 2 after Amount_Li_Reachcashback.
     */
    private int type = 1;
    /**
     * Read from the "Login" preferences in BinView and sent unchanged with every request; each is
     * null if its key was never stored.
     */
    private String id, token;
    private FileUtil fileUtil;
    /**
     * Chosen start date as zero-padded year-month-day, or "" for no bound; the picker writes it,
     * and Reset or the back control clears it.
     */
    private String startingtime = "";
    private String endTime = "";
    private LinearLayout mTransaction_Li_time;
    /**
     * Set as soon as any date is picked and cleared by Reset; while true, the confirm button
     * requires both dates and the same month of the same year.
     */
    private boolean mBtime = false;
    /**
     * 1 while the picker edits the start date, 2 while it edits the end date; onClick sets it just
     * before showDateDialog.
     */
    private int mTimeint;
    /**
     * mian and yue keep the first date part and the two-digit month string of the start date;
     * mians and yues keep the same for the end date, for the confirm check.
     */
    private int mian;
    private String yue;
    private int mians;
    private String yues;
    //设置显示日期和选择日期范围
    private Dialog dateDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breakdown_details);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //更改状态栏图标颜色
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();
    }

    /**
     * Needs setContentView to have run, since every field comes from findViewById; it ends by
     * loading page 0 of the current type.
     */
    private void BinView() {
        textView33 = findViewById(R.id.textView33);

        mDetermine_but = findViewById(R.id.mDetermine_but);
        mDetermine_but.setOnClickListener(this);
        mTransaction_ed_sn = findViewById(R.id.mTransaction_ed_sn);
        Ed_startingtime = findViewById(R.id.Ed_startingtime);
        Ed_startingtime.setOnClickListener(this);
        Ed_endTime = findViewById(R.id.Ed_endTime);
        Ed_endTime.setOnClickListener(this);
        filter_buts = findViewById(R.id.filter_buts);
        filter_buts.setOnClickListener(this);
        mTransaction_ed_ipone = findViewById(R.id.mTransaction_ed_ipone);
        Li_iponeback = findViewById(R.id.Li_iponeback);
        Amount_Li_activatecashback = findViewById(R.id.Amount_Li_activatecashback);
        Amount_Li_activatecashback.setOnClickListener(this);
        Amount_Li_Reachcashback = findViewById(R.id.Amount_Li_Reachcashback);
        Amount_Li_Reachcashback.setOnClickListener(this);
        Amount_Li_Deduction = findViewById(R.id.Amount_Li_Deduction);
        Amount_Li_Deduction.setOnClickListener(this);
        Amount_Li_other = findViewById(R.id.Amount_Li_other);
        Amount_Li_other.setOnClickListener(this);
        textView33 = findViewById(R.id.textView33);

        nodata = findViewById(R.id.nodata);

        Btu_Refresh = findViewById(R.id.Btu_Refresh);
        Btu_Refresh.setOnClickListener(this);


        fileUtil = new FileUtil();
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token", null);
        all_header = findViewById(R.id.all_header);
        all_header.setText("分润明细");
        Startingtime = findViewById(R.id.Startingtime);
        mTransaction_Li_time = findViewById(R.id.mTransaction_Li_time);
        EndTime = findViewById(R.id.EndTime);
        Li_SNback = findViewById(R.id.Li_SNback);
        // The ImageView field all_add is the view with id all_blank, and the field all_blank below
        // is the view with id all_backs; onClick switches on ids, not on field names.
        all_add = findViewById(R.id.all_blank);
        all_add.setVisibility(View.VISIBLE);
        all_add.setBackgroundResource(R.mipmap.fangdajing);
        all_add.setOnClickListener(this);


        Cashback_list = findViewById(R.id.Cashback_list);
        mRefreshLayout = findViewById(R.id.Cashback_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        cashback_detailsAdapter = new Fanxianback_detailsAdapter(this);
        Cashback_list.setAdapter(cashback_detailsAdapter);

        all_blank = findViewById(R.id.all_backs);
        all_blank.setOnClickListener(this);

        //布局自适应
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) Li_iponeback.getLayoutParams(); //取控件当前的布局参数
        // Each filter row gets a fixed pixel height of 4.2% of MainActivity.heithPixels, truncated
        // by the int cast: a value of 1920 gives 80.64, so 80.
        linearParams.height = (int) (MainActivity.heithPixels * 0.042);// 控件的高强制设成*
        Li_iponeback.setLayoutParams(linearParams);

        LinearLayout.LayoutParams linearParamsn = (LinearLayout.LayoutParams) Li_SNback.getLayoutParams(); //取控件当前的布局参数
        linearParamsn.height = (int) (MainActivity.heithPixels * 0.042);// 控件的高强制设成*
        Li_SNback.setLayoutParams(linearParamsn);

        LinearLayout.LayoutParams linearParamt= (LinearLayout.LayoutParams)Startingtime.getLayoutParams(); //取控件当前的布局参数
        linearParamt.height = (int) (MainActivity.heithPixels * 0.042);// 控件的高强制设成*
        Startingtime.setLayoutParams(linearParamt);

        LinearLayout.LayoutParams linearParamb= (LinearLayout.LayoutParams)EndTime.getLayoutParams(); //取控件当前的布局参数
        linearParamb.height = (int) (MainActivity.heithPixels * 0.042);// 控件的高强制设成*
        EndTime.setLayoutParams(linearParamb);

        LinearLayout.LayoutParams linearParamtm= (LinearLayout.LayoutParams)mTransaction_Li_time.getLayoutParams(); //取控件当前的布局参数
        linearParamtm.height = (int) (MainActivity.heithPixels * 0.042);// 控件的高强制设成*
        mTransaction_Li_time.setLayoutParams(linearParamtm);

        mDrawerLayout = findViewById(R.id.dl);
        try {
            // Sets DrawerLayout's private minimum margin to 60dp through reflection, so the drawer
            // can cover more of the screen; any failure is printed and the library's own margin
            // stays.
            Field mMinDrawerMarginField = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            mMinDrawerMarginField.setAccessible(true);
            int minDrawerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            mMinDrawerMarginField.set(mDrawerLayout, minDrawerMargin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDrawerLayout.setScrimColor(Color.parseColor("#55000000"));
        // Gravity value 5 is Gravity.RIGHT, so the shadow belongs to the right-hand filter drawer.
        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), 5);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocked while open so the user can swipe it shut; locked again once closed, so
                // only the magnifier can open it.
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

        // The page field is already 0 here, so a later load-more asks for page 1.
        Request(0, type);
    }


    /**
     * Sends the trimmed text of both filter fields and the stored date strings; empty fields go as
     * "".
     */
    private void Request(int page, int type) {
        // Each request shows a wait dialog that only Breakdowndetails hides.
        Alert.showWait(this, "");
        //这个是我要请求的
        getPresenter().Breakdowndetails(this, id, token, type + "", page + "", pagesize + "", mTransaction_ed_sn.getText().toString().trim()
                , mTransaction_ed_ipone.getText().toString().trim(), startingtime, endTime);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //在这里请求是刷新
        page = 0;
        // The filters stored in fields are reused, so a refresh keeps any filter still applied.
        Request(page, type);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Incremented before the request so it names the page being fetched; Breakdowndetails
        // takes it back if that load fails.
        page++;
        Request(page, type);
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The dates are cleared before finishing, though the activity ends anyway.
            case R.id.all_backs:
                //退出当前页面
                endTime = "";
                startingtime = "";
                finish();
                break;
            case R.id.filter_buts:
                Reset();
                break;
            case R.id.mDetermine_but:
                //筛选
                if (mBtime) {
                    if (Ed_startingtime.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "请输入开始时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Ed_endTime.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "请输入结束时间", Toast.LENGTH_SHORT).show();
                        return;

                    }
                    if (mian != mians) {
                        Toast.makeText(getApplicationContext(), "不能跨年查询", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!yue.equals(yues)) {
                        Toast.makeText(getApplicationContext(), "不能跨月查询", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Both branches close the drawer and reload from page 0, so the list never
                    // mixes filtered and unfiltered pages.
                    mDrawerLayout.closeDrawers();
                    //这里请求调用
                    page = 0;
                    Request(0, type);
                } else {
                    mDrawerLayout.closeDrawers();
                    //这里请求调用
                    page = 0;
                    Request(0, type);
                }
                break;
            case R.id.all_blank:
                //点击放大镜
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.Ed_startingtime:
                //开始时间
                if (!startingtime.equals("")) {
                    mTimeint = 1;
                    showDateDialog(DateUtil.getDateForString(startingtime));
                } else {
                    mTimeint = 1;
                    // Today is built by joining FileUtil's year, month and day with "-" and parsed
                    // back into a list by DateUtil.
                    showDateDialog(DateUtil.getDateForString(FileUtil.getYear() + "-" + FileUtil.getMonth() + "-" + FileUtil.getDay()));
                }
                break;
            case R.id.Ed_endTime:
                //结束时间
                if (!endTime.equals("")) {
                    mTimeint = 2;
                    showDateDialog(DateUtil.getDateForString(endTime));
                } else {
                    mTimeint = 2;
                    showDateDialog(DateUtil.getDateForString(FileUtil.getYear() + "-" + FileUtil.getMonth() + "-" + FileUtil.getDay()));
                }
                break;
            case R.id.Amount_Li_activatecashback:
                // Switching type first clears every filter, so the new type starts unfiltered from
                // page 0 before the tab backgrounds are swapped.
                Reset();
                type = 1;
                page = 0;
                Request(0, type);

                Amount_Li_activatecashback.setBackgroundResource(R.mipmap.cashbackbutton);
                Amount_Li_Reachcashback.setBackgroundResource(R.mipmap.cashbackbutton_pre);
                Amount_Li_Deduction.setBackgroundResource(R.mipmap.cashbackbutton_pre);
                Amount_Li_other.setBackgroundResource(R.mipmap.cashbackbutton_pre);
                break;
            case R.id.Amount_Li_Reachcashback:
                Reset();

                type = 2;
                page = 0;
                Request(0, type);
                Amount_Li_activatecashback.setBackgroundResource(R.mipmap.cashbackbutton_pre);
                Amount_Li_Reachcashback.setBackgroundResource(R.mipmap.cashbackbutton);
                Amount_Li_Deduction.setBackgroundResource(R.mipmap.cashbackbutton_pre);
                Amount_Li_other.setBackgroundResource(R.mipmap.cashbackbutton_pre);
                break;
            case R.id.Btu_Refresh:
                //点击重试
                Alert.showWait(this, "");
                // The retry waits 500 ms after showing the wait dialog, then reloads page 0 of the
                // current type.
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        Request(page, type);
                    }
                }, 500);
                break;

            default:
                break;
        }

    }

    /**
     * This clears both date strings, the date check and all four filter fields. page and type
     * are not changed here.
     */
    private void Reset() {
        //重置
        mBtime = false;
        endTime = "";
        startingtime = "";
        mTransaction_ed_ipone.setText("");
        mTransaction_ed_sn.setText("");
        Ed_startingtime.setText("");
        Ed_endTime.setText("");
    }


    /**
     * Builds a new picker on each call, preselects the date in the list (year, month, day order),
     * caps the choice at today and fills the field chosen by mTimeint.
     */
    private void showDateDialog(List<Integer> date) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                mBtime = true;
                if (mTimeint == 1) {
                    mian = dates[0];
                    // Months and days below 10 get a leading zero, so month 3 becomes "03" while
                    // 11 stays "11"; this keeps yue and yues comparable as strings.
                    yue = "" + (dates[1] > 9 ? dates[1] : ("0" + dates[1]));
                    startingtime = dates[0] + "-" + (dates[1] > 9 ? dates[1] : ("0" + dates[1])) + "-" + (dates[2] > 9 ? dates[2] : ("0" + dates[2]));
                    Ed_startingtime.setText(startingtime);
                } else {
                    mians = dates[0];
                    yues = "" + (dates[1] > 9 ? dates[1] : ("0" + dates[1]));
                    endTime = dates[0] + "-" + (dates[1] > 9 ? dates[1] : ("0" + dates[1])) + "-" + (dates[2] > 9 ? dates[2] : ("0" + dates[2]));
                    Ed_endTime.setText(endTime);
                }
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(date.get(0) - 1)
                .setSelectMonth(date.get(1) - 1)
                .setSelectDay(date.get(2) - 1);
        // The newest selectable date is today's year, month and day from DateUtil.
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
        // Holds only the latest dialog; earlier ones are not kept.
        dateDialog = builder.create();
        dateDialog.show();
    }

    @Override
    public void Breakdowndetails(FenrundetailResult toObj) {
        Alert.hidelWait();

        // A null result, or one rejected by checkCode, leaves the list and the total untouched,
        // finishes the refresh indicators and takes back the page a failed load-more added. The
        // wait dialog above is hidden in every case.
        if (toObj != null && fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
            refreshOrLoadComplete();

            // The total text is updated from each successful response, whatever the page.
            textView33.setText(toObj.getReturndata().getFenrun());

            // Page 0 replaces the adapter's rows; later pages are appended, both tagged with the
            // current type.
            if (page == 0) {
                // The no-data view is toggled only on page 0, so an empty later page leaves the
                // current list and view as they are.
                if (toObj.getReturndata().getArylist().data.length == 0) {
                    nodata.setVisibility(View.VISIBLE);
                } else {
                    nodata.setVisibility(View.GONE);
                }

                cashback_detailsAdapter.setResults(toObj.getReturndata().getArylist().data, type);
            } else {
                cashback_detailsAdapter.addResults(toObj.getReturndata().getArylist().data, type);
            }
        } else {
            if (mRefreshLayout.isLoading() && page > 0) {
                page--;
            }
            refreshOrLoadComplete();
        }
    }

    /**
     * The remaining callbacks of Cashback_customer.CView do nothing; only Breakdowndetails is
     * asked for here.
     */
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
    public void Payment_chooseagent(Patment_chooseagentResult toObj) {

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

    }

    @Override
    public void Tradingmachine(TradingmachineResult toObj) {

    }


    /**
     * Finishes whichever indicator is running; after a button-driven request neither runs, and
     * nothing happens.
     */
    private void refreshOrLoadComplete() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }
}

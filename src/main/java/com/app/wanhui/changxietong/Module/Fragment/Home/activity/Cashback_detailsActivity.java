/*
 * Shows a paged list of cashback records, with four category tabs and a right-side drawer of
 * filters (SN, phone and a start/end date range). BinView wires the views and sends the first
 * request. Every reload then goes through Request, which passes the shared page, type, filter text
 * and date strings to the presenter's Sharedetail. The response arrives in the
 * Sharedetail(CashbackResult) callback: page 0 replaces the adapter rows and later pages append to
 * them. Request reads the edit texts, so BinView must run before any request is sent.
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
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.Cashback_detailsAdapter;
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

/*
 * 返现明细*/

public class Cashback_detailsActivity extends BaseAppCompatActivity<Cashback_control> implements Cashback_customer.CView, OnRefreshListener, OnLoadmoreListener, View.OnClickListener {

    private ListView Cashback_list;
    private RefreshLayout mRefreshLayout;
    private TextView all_header;
    private ImageView all_add;
    private ImageView mDetermine_but;
    private EditText mTransaction_ed_sn;
    private EditText mTransaction_ed_ipone;
    private Cashback_detailsAdapter cashback_detailsAdapter;
    private TextView textView33;
    private LinearLayout nodata;
    /**
     * Zero-based page index sent to the server. Refresh, tab switches, filter confirm and the
     * refresh button set it to 0, and load-more increments it.
     */
    private int page=0;
    /**
     * Rows requested per page, sent as a string with every request.
     */
    private int pagesize=10;
    /**
     * Category code sent with each request. Each tab sets its own code (2, 3, 4 or 1), and the
     * default 2 matches the first tab, which starts highlighted by the first request.
     */
    private int type=2;
    /**
     * Read from the "Login" shared preferences in BinView. It is null when no value is stored and
     * is passed to the presenter unchanged.
     */
    private String id;
    private String token;
    private Button Btu_Refresh;
    private LinearLayout Li_iponeback;
    private LinearLayout Li_SNback;
    private LinearLayout Startingtime;
    private LinearLayout mTransaction_Li_time;
    private LinearLayout EndTime;
    private EditText Ed_startingtime;
    private EditText Ed_endTime;
    private Dialog dateDialog;
    /**
     * Picked dates as year-month-day strings, zero-padded by the date picker. An empty string
     * means no bound is sent for that end of the range.
     */
    private String startingtime="";
    private String endTime="";
    /**
     * Tells the date picker callback which field to fill: 1 means the start date, any other value
     * the end date. It is set just before each dialog is shown.
     */
    private  int mTimeint;
    private LinearLayout filter_buts;
    private LinearLayout all_blank;
    private DrawerLayout mDrawerLayout;
    private LinearLayout Amount_Li_activatecashback;
    private LinearLayout Amount_Li_Reachcashback;
    private LinearLayout Amount_Li_Deduction;
    private LinearLayout Amount_Li_other;
    private FileUtil fileUtil;
    private boolean mBtime=false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashback_details);
        // The status bar mode is only changed on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();
    }

    /**
     * Looks up and wires every view, reads the login credentials, sizes the filter rows,
     * configures the drawer, and ends by requesting page 0 of the default category.
     */
    private void BinView() {
        mDetermine_but = (ImageView) findViewById(R.id.mDetermine_but);
        mDetermine_but.setOnClickListener(this);
        mTransaction_ed_sn = (EditText) findViewById(R.id.mTransaction_ed_sn);
        Ed_startingtime = (EditText) findViewById(R.id.Ed_startingtime);
        Ed_startingtime.setOnClickListener(this);
        Ed_endTime = (EditText) findViewById(R.id.Ed_endTime);
        Ed_endTime.setOnClickListener(this);
        filter_buts = (LinearLayout) findViewById(R.id.filter_buts);
        filter_buts.setOnClickListener(this);
        mTransaction_ed_ipone = (EditText) findViewById(R.id.mTransaction_ed_ipone);
        Li_iponeback = (LinearLayout) findViewById(R.id.Li_iponeback);
        Amount_Li_activatecashback = (LinearLayout) findViewById(R.id.Amount_Li_activatecashback);
        Amount_Li_activatecashback.setOnClickListener(this);
        Amount_Li_Reachcashback = (LinearLayout) findViewById(R.id.Amount_Li_Reachcashback);
        Amount_Li_Reachcashback.setOnClickListener(this);
        Amount_Li_Deduction = (LinearLayout) findViewById(R.id.Amount_Li_Deduction);
        Amount_Li_Deduction.setOnClickListener(this);
        Amount_Li_other = (LinearLayout) findViewById(R.id.Amount_Li_other);
        Amount_Li_other.setOnClickListener(this);
        textView33 = (TextView) findViewById(R.id.textView33);
        nodata = (LinearLayout) findViewById(R.id.nodata);
        Btu_Refresh = (Button) findViewById(R.id.Btu_Refresh);
        Btu_Refresh.setOnClickListener(this);
        fileUtil=new FileUtil();
        // Both credentials come from the same preferences file and are read once. A change to the
        // login while this screen is open is not seen.
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id",null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token",null);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText("返现明细");
        Startingtime = (LinearLayout) findViewById(R.id.Startingtime);
        mTransaction_Li_time = (LinearLayout) findViewById(R.id.mTransaction_Li_time);
        EndTime = (LinearLayout) findViewById(R.id.EndTime);
        Li_SNback = (LinearLayout) findViewById(R.id.Li_SNback);
        // The field all_add holds the view with id all_blank, and the field all_blank holds the
        // view with id all_backs. onClick switches on ids, so the all_blank view opens the drawer
        // and the all_backs view finishes the screen.
        all_add = (ImageView) findViewById(R.id.all_blank);
        all_add.setVisibility(View.VISIBLE);
        all_add.setBackgroundResource(R.mipmap.fangdajing);
        all_add.setOnClickListener(this);
        Cashback_list = (ListView) findViewById(R.id.Cashback_list);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.Cashback_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        cashback_detailsAdapter = new Cashback_detailsAdapter(this);
        Cashback_list.setAdapter(cashback_detailsAdapter);
        all_blank = (LinearLayout) findViewById(R.id.all_backs);
        all_blank.setOnClickListener(this);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)Li_iponeback.getLayoutParams(); //取控件当前的布局参数
        // Height is 4.2% of the screen height, truncated to int: for a 1920 px screen, 1920 ×
        // 0.042 = 80.64, which becomes 80 px. The same factor is applied to all five filter rows
        // below.
        linearParams.height = (int)(MainActivity.heithPixels*0.042);// 控件的高按屏幕高度比例设置

        Li_iponeback.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        LinearLayout.LayoutParams linearParamsn = (LinearLayout.LayoutParams)Li_SNback.getLayoutParams(); //取控件当前的布局参数
        linearParamsn.height = (int)(MainActivity.heithPixels*0.042);// 控件的高按屏幕高度比例设置

        Li_SNback.setLayoutParams(linearParamsn); //使设置好的布局参数应用到控件

        LinearLayout.LayoutParams linearParamt = (LinearLayout.LayoutParams)Startingtime.getLayoutParams(); //取控件当前的布局参数
        linearParamt.height = (int)(MainActivity.heithPixels*0.042);// 控件的高按屏幕高度比例设置
        Startingtime.setLayoutParams(linearParamt); //使设置好的布局参数应用到控件

        LinearLayout.LayoutParams linearParamb = (LinearLayout.LayoutParams)EndTime.getLayoutParams(); //取控件当前的布局参数
        linearParamb.height = (int)(MainActivity.heithPixels*0.042);// 控件的高按屏幕高度比例设置

        EndTime.setLayoutParams(linearParamb); //使设置好的布局参数应用到控件

        LinearLayout.LayoutParams linearParamtm = (LinearLayout.LayoutParams)mTransaction_Li_time.getLayoutParams(); //取控件当前的布局参数
        linearParamtm.height = (int)(MainActivity.heithPixels*0.042);// 控件的高按屏幕高度比例设置

        mTransaction_Li_time.setLayoutParams(linearParamtm); //使设置好的布局参数应用到控件



        mDrawerLayout = (DrawerLayout)findViewById(R.id.dl);

        // Reflection writes the DrawerLayout private field mMinDrawerMargin as 60 dp converted to
        // pixels (180 px at density 3.0). If the field is absent or inaccessible, the exception is
        // printed and the library's own margin stays in effect.
        try {
            Field mMinDrawerMarginField= DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            mMinDrawerMarginField.setAccessible(true);
            int minDrawerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,60,getResources().getDisplayMetrics());
            mMinDrawerMarginField.set(mDrawerLayout,minDrawerMargin);
        }catch (Exception e){
            e.printStackTrace();
        }
        // A translucent black scrim covers the content while the drawer is open, and a faint
        // shadow is drawn at its edge.
        mDrawerLayout.setScrimColor(Color.parseColor("#55000000"));

        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), 5);
        // The lock mode follows the drawer state. While closed it is locked, so a swipe cannot
        // open it and only the search icon can. Once open it is unlocked, so it can be swiped
        // shut.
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
        // Starts locked closed, since onDrawerClosed has not fired yet.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Initial load: page 0 of the default category, with empty filters.
        Request(0,type);

    }


    /**
     * Shows the wait dialog and sends every current parameter. The SN and phone text is read and
     * trimmed at call time, so text typed in the drawer but never confirmed still applies to later
     * refreshes, load-mores and tab switches.
     */
    private void Request(int page,int type) {
        Alert.showWait(this,"");
        getPresenter().Sharedetail(this,id,token,type+"",page+"",pagesize+"",mTransaction_ed_sn.getText().toString().trim(),mTransaction_ed_ipone.getText().toString().trim(),startingtime,endTime);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh always restarts at page 0, so the response replaces the list instead of
        // appending.
        page=0;
        Request(page,type);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is advanced before the request. Sharedetail steps it back when that load-more
        // response is rejected, so the same page is requested again next time.
        page++;
        Request(page,type);
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clears the date strings before finishing. The edit texts are left as they are.
            case R.id.all_backs://返回
                endTime="";
                startingtime="";
                finish();
                break;
            case R.id.all_blank:
                // Opens the filter drawer only if it is not already open. Opening it
                // programmatically works while the lock mode is locked closed.
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.filter_buts:
                // Reset clears the filters but sends no request. The list keeps its current rows
                // until the filter is confirmed.
                Reset();
                break;
            case R.id.mDetermine_but:
                // mBtime becomes true when a date is picked, and Reset clears it. While it is
                // set, both dates are required before the filter is applied.
                if(mBtime){
                    if (Ed_startingtime.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "请输入开始时间", Toast.LENGTH_SHORT).show();
                    } else if (Ed_endTime.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "请输入结束时间", Toast.LENGTH_SHORT).show();
                    } else {
                        mDrawerLayout.closeDrawers();
                        page=0;
                        Request(0,type);
                    }
                }else {
                    mDrawerLayout.closeDrawers();
                    page=0;
                    Request(0,type);
                }
                break;
            case R.id.Ed_startingtime:
                // Opens the picker at the stored start date, or at today's date when none is set.
                // FileUtil builds today's year-month-day string, which DateUtil parses into a
                // list. mTimeint is set first so the callback fills the start field.
                if(!startingtime.equals("")){
                    mTimeint=1;
                    showDateDialog(DateUtil.getDateForString(startingtime));
                }else {
                    mTimeint=1;
                    showDateDialog(DateUtil.getDateForString(FileUtil.getYear() + "-" + FileUtil.getMonth() + "-" + FileUtil.getDay()));
                }


                break;
            case R.id.Ed_endTime:
                // The same flow as the start date, but with mTimeint 2, so the picked value goes
                // to the end field.
                if(!endTime.equals("")){
                    mTimeint=2;
                    showDateDialog(DateUtil.getDateForString(endTime));
                }else {
                    mTimeint=2;
                    showDateDialog(DateUtil.getDateForString(FileUtil.getYear() + "-" + FileUtil.getMonth() + "-" + FileUtil.getDay()));
                }

                break;
            // Each tab sets its type, restarts at page 0, requests the data and then marks itself
            // selected by swapping backgrounds: the chosen tab gets cashbackbutton and the other
            // three get cashbackbutton_pre. The current filters are kept.
            case R.id.Amount_Li_activatecashback:
                type=2;
                page=0;
                Request(0,type);
                Amount_Li_activatecashback.setBackgroundResource(R.mipmap.cashbackbutton);
                Amount_Li_Reachcashback.setBackgroundResource(R.mipmap.cashbackbutton_pre);
                Amount_Li_Deduction.setBackgroundResource(R.mipmap.cashbackbutton_pre);
                Amount_Li_other.setBackgroundResource(R.mipmap.cashbackbutton_pre);
                break;
            case R.id.Amount_Li_Reachcashback:
                type=3;page=0;Request(0,type);
                Amount_Li_activatecashback.setBackgroundResource(R.mipmap.cashbackbutton_pre);
                Amount_Li_Reachcashback.setBackgroundResource(R.mipmap.cashbackbutton);
                Amount_Li_Deduction.setBackgroundResource(R.mipmap.cashbackbutton_pre);
                Amount_Li_other.setBackgroundResource(R.mipmap.cashbackbutton_pre);
                break;
            case R.id.Amount_Li_Deduction:
                type=4;page=0;Request(0,type);
                Amount_Li_activatecashback.setBackgroundResource(R.mipmap.cashbackbutton_pre);
                Amount_Li_Reachcashback.setBackgroundResource(R.mipmap.cashbackbutton_pre);
                Amount_Li_Deduction.setBackgroundResource(R.mipmap.cashbackbutton);
                Amount_Li_other.setBackgroundResource(R.mipmap.cashbackbutton_pre);
                break;
            case R.id.Amount_Li_other:
                type=1;page=0;Request(0,type);
                Amount_Li_activatecashback.setBackgroundResource(R.mipmap.cashbackbutton_pre);
                Amount_Li_Reachcashback.setBackgroundResource(R.mipmap.cashbackbutton_pre);
                Amount_Li_Deduction.setBackgroundResource(R.mipmap.cashbackbutton_pre);
                Amount_Li_other.setBackgroundResource(R.mipmap.cashbackbutton);
                break;
            case R.id.Btu_Refresh:
                // The wait dialog is shown here and again by Request when the delayed runnable
                // fires.
                Alert.showWait(this, "");
                // Reloads from page 0 after 500 ms, replacing the rows already shown.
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


    // 重置
    private void Reset() {
        // Clearing mBtime lets the confirm button apply the filter without asking for both dates.
        mBtime=false;
        endTime="";
        startingtime="";
        mTransaction_ed_ipone.setText("");
        mTransaction_ed_sn.setText("");
        Ed_startingtime.setText("");
        Ed_endTime.setText("");
    }


    /**
     * Builds and shows a date picker preset to the given date, a list of year, month and day; the
     * builder's select setters receive each value minus one. The callback writes the picked date
     * into startingtime or endTime depending on mTimeint and sets mBtime.
     */
    private void showDateDialog(List<Integer> date) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(Cashback_detailsActivity.this);

        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                mBtime=true;
                if (mTimeint == 1) {
                    // Month and day are zero-padded to two digits: month 3 and day 5 become "03"
                    // and "05", while 12 stays "12". The year is used as is.
                    startingtime = date[0] + "-" + (date[1] > 9 ? date[1] : ("0" + date[1])) + "-" + (date[2] > 9 ? date[2] : ("0" + date[2]));
                    Ed_startingtime.setText(startingtime);
                } else {
                    endTime = date[0] + "-" + (date[1] > 9 ? date[1] : ("0" + date[1])) + "-" + (date[2] > 9 ? date[2] : ("0" + date[2]));
                    Ed_endTime.setText(endTime);
                }
            }

            @Override
            public void onCancel() {

            }

        }).setSelectYear(date.get(0) - 1)
                .setSelectMonth(date.get(1) - 1)
                .setSelectDay(date.get(2) - 1);
        // The picker's maximum is today: the year comes from DateUtil.getYear, and the month and
        // day come from parsing today's date string.
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));

        // The dialog is kept in a field but never dismissed from here. The picker closes it
        // itself.
        dateDialog = builder.create();
        dateDialog.show();
    }

    /**
     * This and the other empty callbacks below are required by Cashback_customer.CView. This
     * screen only handles the Sharedetail response.
     */
    @Override
    public void Breakdowndetails(FenrundetailResult toObj) {

    }

    @Override
    public void Sharedetail(CashbackResult toObj) {
        Alert.hidelWait();
        // The wait dialog and indicators are finished for every response, even a null one. Data
        // is updated only when checkCode accepts the code.
        boolean wasLoading = mRefreshLayout.isLoading();
        refreshOrLoadComplete();
        if (toObj == null || !fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
            // On a rejected or null load-more response, the page is stepped back: a failed request
            // for page 3 returns page to 2. The page > 0 guard keeps it from going negative.
            if (wasLoading && page > 0) {
                page--;
            }
        } else {
            // Shows the total amount returned with each response, whichever page it belongs to.
            textView33.setText(toObj.getPrice());
            // Page 0 replaces all rows and shows the no-data view when the list is empty. Later
            // pages append rows and leave the no-data view unchanged. The adapter also receives
            // the current type with the rows.
            if(page==0){
                if(toObj.getReturndata().list.length==0){
                    nodata.setVisibility(View.VISIBLE);
                }else {
                    nodata.setVisibility(View.GONE);
                }
                cashback_detailsAdapter.setResults(toObj.getReturndata().list,type);
            }else {
                cashback_detailsAdapter.addResults(toObj.getReturndata().list,type);
            }
        }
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
     * Stops whichever indicator is running, pull-to-refresh or load-more. It is called for every
     * Sharedetail response, so neither indicator is left spinning after a failure.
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

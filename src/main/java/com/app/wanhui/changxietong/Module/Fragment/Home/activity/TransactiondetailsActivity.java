/*
 * Shows a paged list of transactions with a right-side drawer for filtering by SN, phone number,
 * date range, card type and transaction type. The filter state lives in fields: the date strings,
 * the chip codes mkom and kkom, and the two text inputs. Request sends all of it, with the page
 * index, to the presenter's Activatecashback, and the result comes back through the view callback
 * Activatecashback. That callback fills the adapter, the total amount and the period label. Page 0
 * replaces the list and later pages append to it, so pull-to-refresh resets page and load-more
 * increments it before each request.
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
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.TransactiondetailsAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Transactiondetails_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransactionResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter.Transactiondetails_control;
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
import java.util.LinkedList;
import java.util.List;

/**交易明细
 */

public class TransactiondetailsActivity extends BaseAppCompatActivity<Transactiondetails_control> implements View.OnClickListener, Transactiondetails_customer.CView, OnRefreshListener, OnLoadmoreListener {

    private LinearLayout all_backs;
    private TextView all_header;
    private ListView lv_bindingban;//列表
    private String id,token;
    private LinearLayout nodata;//空背景
    private RefreshLayout mRefreshLayout;//刷新
    private Button Btu_Refresh;
    /**
     * Zero-based page index sent with each request; the response handler uses it to decide between
     * replacing and appending rows.
     */
    private int page=0;
    /**
     * Number of rows asked for per page.
     */
    private int pagesize=30;
    private LinearLayout filter_buts;
    private LinearLayout Li_SNback,Li_iponeback,EndTime,Startingtime;//SN背景，手机号码背景，结束时间，开始时间
    private ImageView mDetermine_but,all_add;//确定按钮，筛选按钮
    private EditText mTransaction_ed_sn,mTransaction_ed_ipone,Ed_startingtime,Ed_endTime;//sn码，手机号码,开始时间，结束时间
    /**
     * Start date as "yyyy-MM-dd", filled only by the date picker; empty means no lower bound, and
     * it is sent to the server as is.
     */
    private String startingtime="";
    private String endTime="";
    private Dialog dateDialog;
    private TransactiondetailsAdapter mBillingDetailsAdapter;//适配器
    /**
     * True once any date has been picked since the last successful load, which makes the confirm
     * button check the date range before requesting.
     */
    private boolean mBtime=false;
    private FileUtil fileUtil;
    private TextView  jiaoyizhouqi,jine;   //交易周期，交易金额
    private List<String> list,lists;
    private LinearLayout Ll_kaleixing,Ll_jiaoyileixing,mTransaction_Li_time;//卡类型容器，交易类型容器

    private DrawerLayout mDrawerLayout;
    /**
     * Index of the highlighted card-type chip in list, or -1 when none is selected.
     */
    private int kom=-1;  //判断用的数据
    /**
     * Card-type code sent to the server: the zero-based chip index as a string ("0" or "1"), or
     * empty for no filter.
     */
    private String  mkom="";
    /**
     * Transaction-type code sent to the server: the one-based chip position ("1" to "3"), or empty
     * for no filter.
     */
    private String  kkom="";
    /**
     * Index of the highlighted transaction-type chip in lists, or -1 when none is selected.
     */
    private int koms=-1;
    /**
     * Year of the picked start date; it is compared with mians so that a range spanning two years
     * is rejected.
     */
    private int mian;
    private int mians;
    /**
     * Two-digit month strings of the start and end dates, compared as text to reject a range
     * spanning two months.
     */
    private String yue,yues;
    private boolean mshijian=false;
    private int mTimeint;//开始时间=1，结束时间=2
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactiondetails);
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        // The wait dialog opens before BinView issues the first request and is hidden in
        // Activatecashback.
        Alert.showWait(this, "");
        BinView();
        // The chip labels must exist before Permission and Permissions inflate one chip per entry.
        list=new LinkedList<>();
        list.add("借记卡");
        list.add("信用卡");
        lists=new LinkedList<>();
        lists.add("普通交易");
        lists.add("云闪付");
        lists.add("扫码");
        Permission();
        Permissions();
    }
    private void BinView() {
        jiaoyizhouqi=findViewById(R.id.jiaoyizhouqi);
        jiaoyizhouqi.setText("交易周期："+"本月");
        jine=findViewById(R.id.jine);
        all_add=findViewById(R.id.all_add);
        all_add.setVisibility(View.VISIBLE);
        all_add.setBackgroundResource(R.mipmap.fangdajing);
        all_add.setOnClickListener(this);
        Ll_kaleixing= findViewById(R.id.Ll_kaleixing);//卡类型容器
        Ll_jiaoyileixing= findViewById(R.id.Ll_jiaoyileixing);//交易类型容器
        mTransaction_Li_time=findViewById(R.id.mTransaction_Li_time);//日期列表
        mTransaction_ed_sn=findViewById(R.id.mTransaction_ed_sn);//sn码
        mTransaction_ed_ipone=findViewById(R.id.mTransaction_ed_ipone);//手机号码
        filter_buts=findViewById(R.id.filter_buts);//重置按钮
        filter_buts.setOnClickListener(this);
        Li_SNback=findViewById(R.id.Li_SNback);//sn输入框背景
        Li_iponeback=findViewById(R.id.Li_iponeback);//手机号码输入框背景
        EndTime=findViewById(R.id.EndTime);//结束时间背景
        EndTime.setOnClickListener(this);
        Startingtime=findViewById(R.id.Startingtime);//开始时间背景
        Startingtime.setOnClickListener(this);
        Ed_endTime=findViewById(R.id.Ed_endTime);//结束时间
        Ed_endTime.setOnClickListener(this);
        Ed_startingtime=findViewById(R.id.Ed_startingtime);//开始时间
        Ed_startingtime.setOnClickListener(this);
        mDetermine_but=(ImageView) findViewById(R.id.mDetermine_but);//确定
        mDetermine_but.setOnClickListener(this);
        Btu_Refresh=(Button)findViewById(R.id.Btu_Refreshs);//刷新
        Btu_Refresh.setOnClickListener(this);
        fileUtil=new FileUtil();
        nodata = (LinearLayout) findViewById(R.id.nodata);
        mRefreshLayout = findViewById(R.id.mTransaction_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText(R.string.Transactiondetails);
        lv_bindingban = findViewById(R.id.lv_mTransaction);
        mBillingDetailsAdapter=new TransactiondetailsAdapter(this);
        lv_bindingban.setAdapter(mBillingDetailsAdapter);
        // The login id and token come from the "Login" preferences, default to null when absent,
        // and are sent with every request.
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token",null);
        // The first load uses empty dates, empty chip codes and empty text inputs.
        Request(0);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) Li_iponeback.getLayoutParams(); //取控件当前的布局参数
        // Sets the row height to 4.2% of the screen height; for example, 1920 px gives (int) 80.64
        // = 80 px.
        linearParams.height = (int) (MainActivity.heithPixels * 0.042);// 控件的高设为屏幕高度的4.2%
        Li_iponeback.setLayoutParams(linearParams); //使设置好的布局参数应用到控件


        LinearLayout.LayoutParams linearParamsn = (LinearLayout.LayoutParams) Li_SNback.getLayoutParams(); //取控件当前的布局参数
        linearParamsn.height = (int) (MainActivity.heithPixels * 0.042);// 控件的高设为屏幕高度的4.2%
        Li_SNback.setLayoutParams(linearParamsn); //使设置好的布局参数应用到控件
        LinearLayout.LayoutParams linearParamt = (LinearLayout.LayoutParams) Startingtime.getLayoutParams(); //取控件当前的布局参数
        linearParamt.height = (int) (MainActivity.heithPixels * 0.042);// 控件的高设为屏幕高度的4.2%
        Startingtime.setLayoutParams(linearParamt); //使设置好的布局参数应用到控件
        LinearLayout.LayoutParams linearParamb = (LinearLayout.LayoutParams) EndTime.getLayoutParams(); //取控件当前的布局参数
        linearParamb.height = (int) (MainActivity.heithPixels * 0.042);// 控件的高设为屏幕高度的4.2%
        EndTime.setLayoutParams(linearParamb); //使设置好的布局参数应用到控件
        LinearLayout.LayoutParams linearParamtm = (LinearLayout.LayoutParams) mTransaction_Li_time.getLayoutParams(); //取控件当前的布局参数
        linearParamtm.height = (int) (MainActivity.heithPixels * 0.042);// 控件的高设为屏幕高度的4.2%
        mTransaction_Li_time.setLayoutParams(linearParamtm); //使设置好的布局参数应用到控件
        mDrawerLayout= findViewById(R.id.dl);
        try {
            // Reflection overwrites DrawerLayout's private minimum margin so the drawer can reach
            // to within 60dp of the screen edge. If the field lookup or the write throws, the
            // trace is printed and the default margin stays.
            Field mMinDrawerMarginField = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");     //利用反射获得属性
            mMinDrawerMarginField.setAccessible(true);
            int minDrawerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());   //将60dp转化为当前尺寸
            mMinDrawerMarginField.set(mDrawerLayout, minDrawerMargin);//把算好的尺寸设置为侧边栏距屏幕边缘的最小空余宽度
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDrawerLayout.setScrimColor(Color.parseColor("#55000000"));//设置背景遮罩颜色
        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), 5);//右侧侧边栏的阴影
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }
            @Override
            public void onDrawerOpened(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);//打开侧滑栏后解锁
            }
            @Override
            public void onDrawerClosed(View drawerView) {
                // Locking the drawer when it closes stops edge swipes from opening it, so only the
                // search icon opens it, programmatically.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//关闭侧滑栏后锁定
            }
            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//初始为关闭
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs:
                // Both date fields are emptied before the screen closes.
                endTime="";
                startingtime="";
                finish();
                break;
            case R.id.all_add:
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.filter_buts:
                // Reset clears the chip indices, the dates and the text inputs, then rebuilds both
                // chip rows so no chip is highlighted. No request is sent until confirm is
                // pressed.
                kom=-1;
                   koms=-1;
                  endTime="";
                  startingtime="";
                mTransaction_ed_sn.setText("");//sn码
                mTransaction_ed_ipone.setText("");//手机号码
                Ed_startingtime.setText("");//开始时间
                Ed_endTime.setText("");//结束时间
                startingtime="";
            endTime="";//结束时间
                Permission();
                Permissions();
                break;
                case R.id.mDetermine_but:
                // Dates are validated only when one was picked since the last successful load. For
                // example, if the start and end years match but yue is "03" and yues is "04", the
                // cross-month toast shows. With equal months, the drawer closes and page 0 is
                // requested.
                if (mBtime){
                    if(   Ed_startingtime.getText().toString().trim().equals("")){
                        Toast.makeText(getApplicationContext(), "请输入开始时间", Toast.LENGTH_SHORT).show();
                    }else{
                        if (  Ed_endTime.getText().toString().trim().equals("")){
                            Toast.makeText(getApplicationContext(), "请输入结束时间", Toast.LENGTH_SHORT).show();
                        }else{
                            if(mian!=mians){
                                Toast.makeText(getApplicationContext(), "不能跨年查询", Toast.LENGTH_SHORT).show();
                            }else{
                                if(yue.equals(yues)) {
                                    mDrawerLayout.closeDrawers();
                                    page=0;
                                    Request(0);
                                } else{
                                    Toast.makeText(getApplicationContext(), "不能跨月查询", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }else{
                    // Without newly picked dates, the chip and text filters apply straight away
                    // from page 0.
                    mDrawerLayout.closeDrawers();
                    page=0;
                    Request(0);
                }
                break;
        case R.id.Ed_startingtime:
            // The picker opens at the previously chosen start date, or else at today built from
            // FileUtil's year, month and day. mTimeint tells the shared picker callback which
            // field to fill.
            if (!startingtime.equals("")){

                mTimeint=1;
                showDateDialog(DateUtil.getDateForString(startingtime));
            }else{
                mTimeint=1;
                showDateDialog(DateUtil.getDateForString(FileUtil.getYear()+"-"+FileUtil.getMonth()+"-"+FileUtil.getDay()));
            }
            break;
        case R.id.Ed_endTime:
            if (!endTime.equals("")){
                mTimeint=2;
                showDateDialog(DateUtil.getDateForString(endTime));
            }else{
                mTimeint=2;
                showDateDialog(DateUtil.getDateForString(FileUtil.getYear()+"-"+FileUtil.getMonth()+"-"+FileUtil.getDay()));
            }
            break;
            case R.id.Btu_Refreshs:
                // The refresh button shows the wait dialog and re-requests the current page after
                // 500 ms.
                Alert.showWait(this, "");
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Request(page);
                    }
                }, 500);
                break;
        }
    }
    private void Permission() {
        // Clears the row and inflates one chip per card type, highlighting the chip whose index
        // equals kom.
        Ll_kaleixing.removeAllViews();
        for (int i = 0; i <list.size(); i++) {
            final    int k = i;
            View view =getLayoutInflater().inflate(R.layout.item_add_integrals,null);
            LinearLayout back=view.findViewById(R.id.back);
            TextView test=view.findViewById(R.id.test);
            test.setText(list.get(i).toString());
            if (kom==k){
                back.setBackgroundResource(R.drawable.typesof_buttons);
            }else{
                back.setBackgroundResource(R.drawable.typeshui_buttons);
            }
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the highlighted chip deselects it; tapping another selects it. For
                    // example, tapping the credit-card chip (index 1) sets kom to 1 and mkom to
                    // "1". The row is then rebuilt to redraw the highlights.
                    if (k==kom){
                        kom=-1;
                        mkom="";
                    }else{
                        mkom=""+(k);
                        kom=k;
                    }
                    Permission();
                }
            });
            Ll_kaleixing.addView(view);
        }
    }
    private void Permissions() {
        // Same chip-row scheme as Permission, driven by koms and lists.
        Ll_jiaoyileixing.removeAllViews();
        for (int i = 0; i <lists.size(); i++) {
            final  int k = i;
            View view =getLayoutInflater().inflate(R.layout.item_add_integrals,null);
            LinearLayout back=view.findViewById(R.id.back);
            TextView test=view.findViewById(R.id.test);
            test.setText(lists.get(i).toString());
            if (koms==k){
                back.setBackgroundResource(R.drawable.typesof_buttons);
            }else{
                back.setBackgroundResource(R.drawable.typeshui_buttons);
            }
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (k==koms){
                        kkom="";
                        koms=-1;
                    }else{
                        // The code is one-based, so tapping the third chip (index 2) sets kkom to
                        // "3".
                        kkom=(k+1)+"";
                        koms=k;
                    }
                    Permissions();
                }
            });
            Ll_jiaoyileixing.addView(view);
        }
    }
    /**
     * 日期选择
     */
    private void showDateDialog(List<Integer> date) {
        //年月日选择框

        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {

                // Marks that a date was picked so the confirm button validates the range.
                mBtime=true;
                if (mTimeint==1){
                    mian=dates[0];
                    // The month and day are zero-padded to two digits; for example, month 3 and
                    // day 7 give "03" and "07", so the stored date reads year-03-07.
                    yue=""+(dates[1]>9?dates[1]:"0" + dates[1]);
                    startingtime = dates[0] + "-" + (dates[1]>9?dates[1]:"0" + dates[1]) + "-" + (dates[2]>9?dates[2]:"0" + dates[2]);
                    Ed_startingtime.setText(   startingtime);
                } else{
                    mians=dates[0];
                    yues=""+(dates[1]>9?dates[1]:"0" + dates[1]);
                    endTime = dates[0] + "-" + (dates[1]>9?dates[1]:"0" + dates[1]) + "-" + (dates[2]>9?dates[2]:"0" + dates[2]);
                    Ed_endTime.setText(   endTime);
                }

            }
            @Override
            public void onCancel() {
            }
        }).setSelectYear(date.get(0) - 1)
                .setSelectMonth(date.get(1) - 1)
                .setSelectDay(date.get(2) - 1);
        // Caps the selectable year, month and day at today's values.
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth((int) DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay((int) DateUtil.getDateForString(DateUtil.getToday()).get((2)));
        dateDialog = builder.create();
        dateDialog.show();
    }
    /**
     * Sends the current filter state; the page parameter, not the field, is what goes to the
     * presenter. The phone and SN inputs are trimmed first.
     */
    private void Request(int page) {
        Alert.showWait(this, "");
        getPresenter().Activatecashback(this,id,token, startingtime, endTime, mTransaction_ed_ipone.getText().toString().trim(), mTransaction_ed_sn.getText().toString().trim(), page, pagesize, mkom, kkom);
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Returning to page 0 makes the response replace the list instead of appending to it.
        page=0;
        Request(page);
    }
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advances the field before requesting, so the response handler sees a non-zero page and
        // appends.
        page++;
        Request(page);
    }

    /**
     * Stops whichever indicator, refresh or load-more, is currently running.
     */
    private void refreshOrLoadComplete(){
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }


    @Override
    public void Activatecashback(TransactionResult toObj) {
       // The wait dialog is hidden whatever the outcome.
       Alert.hidelWait();
        // The screen updates only when the response is non-null and FileUtil.checkCode accepts its
        // code and message; otherwise nothing else on screen changes.
        if (   toObj != null && (fileUtil.checkCode( this,toObj.getCode(),toObj.getMessage()))) {
            refreshOrLoadComplete();
            // Clearing mBtime means a later confirm without new dates skips the date-range checks.
            mBtime=false;
            // Period label: with no dates it reads "本月"; with only an end date, "本月至" plus the
            // end; with only a start date, the start plus "至今"; with both, the start plus "至" plus
            // the end.
            if (startingtime.equals("")){
                if (endTime.equals("")){
                    jiaoyizhouqi.setText("交易周期："+"本月");
                }else{
                    jiaoyizhouqi.setText("交易周期："+"本月"+"至"+endTime);
                }
            }else{
                if (endTime.equals("")){
                    jiaoyizhouqi.setText("交易周期："+startingtime+"至"+"今");
                }else{
                    jiaoyizhouqi.setText("交易周期："+startingtime+"至"+endTime);
                }
            }
            jine.setText(toObj.getReturndata().getTotal());


            // Reads the field page, which onRefresh, onLoadmore and confirm keep in step. Page 0
            // replaces the rows and toggles the empty view; later pages append without touching
            // it.
            if(page==0) {
                if(toObj.getReturndata().arylist.length==0) {
                    nodata.setVisibility(View.VISIBLE);
                }else {
                    nodata.setVisibility(View.GONE);
                }
                mBillingDetailsAdapter.setResults(toObj.getReturndata().arylist);
            } else {
                mBillingDetailsAdapter.addResults(toObj.getReturndata().arylist);
            }

        }
    }


}

/*
 * Lets the user pick an agent, a repayment type and an amount, and sends them to the
 * Cashback_control presenter, while also showing a list that the presenter returns. At start it
 * reads id and token from the "Login" preferences and sends an unfiltered Payment_chooseagent
 * request. The search button and the refresh button send the same request again, filtered by the
 * SN and phone fields. The picked agent arrives through SetthepaymentBacks, which this activity
 * registers for with SetthepaymentUtils in onCreate; that callback sets p_id and mIFNAM. The
 * submit row sends the six-argument Payment_chooseagent only once an agent, an amount and a type
 * are all present, and Payment_setpayment shows a success alert that can close the screen.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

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
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.SetthepaymentAdapter;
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
import com.app.wanhui.changxietong.wigth.SetthepaymentUtils;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;

/**
 * 设置货款
 */
public class SetuppaymentActivity extends BaseAppCompatActivity<Cashback_control> implements Cashback_customer.CView, OnRefreshListener, OnLoadmoreListener, View.OnClickListener, SetthepaymentBacks {
    /**
     * Filled by Payment_chooseagent; setResults replaces its contents on each successful response,
     * including an empty array.
     */
    private SetthepaymentAdapter mBillingDetailsAdapter;
    private RefreshLayout mRefreshLayout;
    private FileUtil fileUtil;
    private String id;
    private String token;
    private ListView Merchantrate_list;
    private EditText Merchantrate_ed_sn;
    private EditText Merchantrate_ed_ipone;
    private LinearLayout Li_iponeback;
    private LinearLayout Li_SNback;
    private LinearLayout nodata;
    private LinearLayout Setup_select;
    private LinearLayout all_backs;
    private LinearLayout Storage_Li_storage;
    private TextView all_header;
    private EditText et_classRefund;
    private ImageView mDetermine_but;
    private DrawerLayout mDrawerLayout;
    /**
     * Becomes true only in SetthepaymentBacks and is never reset, so the submit row refuses to
     * send until an agent has been picked at least once.
     */
    private boolean mIFNAM = false;
    private TextView Tv_sz_name;
    /**
     * Id of the picked agent, set together with mIFNAM and sent as the first filter of the submit
     * request.
     */
    private String p_id;
    private TextView wenzi;
    private RadioButton radioButton, radioButton1, radioButton2;
    /**
     * Repayment method: 0 until a radio button is tapped, then 1, 2 or 3; the submit check treats
     * 0 as not chosen.
     */
    private int type;
    private Button Btu_Refresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setuppayment);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        // Registers this activity so that SetthepaymentBacks is called on it; this has to happen
        // before any pick can be delivered.
        SetthepaymentUtils.setCallBack(this);
        BinView();
    }

    private void BinView() {
        Btu_Refresh=(Button)findViewById(R.id.Btu_Refreshs);
        Btu_Refresh.setOnClickListener(this);
        nodata = (LinearLayout) findViewById(R.id.nodata);
        et_classRefund = (EditText) findViewById(R.id.et_classRefund);
        Storage_Li_storage = (LinearLayout) findViewById(R.id.Storage_Li_storage);
        Storage_Li_storage.setOnClickListener(this);
        Tv_sz_name = (TextView) findViewById(R.id.Tv_sz_name);

        // Both values are null when no login is saved, and are passed unchanged to every presenter
        // call.
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token", null);

        fileUtil = new FileUtil();
        Merchantrate_ed_sn = (EditText) findViewById(R.id.Merchantrate_ed_sn);
        Merchantrate_ed_ipone = (EditText) findViewById(R.id.Merchantrate_ed_ipone);
        mDetermine_but = (ImageView) findViewById(R.id.mDetermine_but);
        mDetermine_but.setOnClickListener(this);

        wenzi = (TextView) findViewById(R.id.wenzi);
        wenzi.setVisibility(View.GONE);

        radioButton = (RadioButton) findViewById(R.id.radioButton);
        radioButton.setOnClickListener(this);
        radioButton1 = (RadioButton) findViewById(R.id.radioButton1);
        radioButton1.setOnClickListener(this);
        radioButton2 = (RadioButton) findViewById(R.id.radioButton2);
        radioButton2.setOnClickListener(this);

        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText("设置货款");
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);

        Setup_select = (LinearLayout) findViewById(R.id.Setup_select);
        Setup_select.setOnClickListener(this);
        Li_SNback = (LinearLayout) findViewById(R.id.Li_SNback);
        Li_iponeback = (LinearLayout) findViewById(R.id.Li_iponeback);


        Merchantrate_ed_sn = (EditText) findViewById(R.id.Merchantrate_ed_sn);
        Merchantrate_ed_ipone = (EditText) findViewById(R.id.Merchantrate_ed_ipone);

        Merchantrate_list = (ListView) findViewById(R.id.Merchantrate_list);
        mBillingDetailsAdapter = new SetthepaymentAdapter(SetuppaymentActivity.this);
        Merchantrate_list.setAdapter(mBillingDetailsAdapter);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) Li_iponeback.getLayoutParams();
        // The row height is 4.2% of the screen height stored in MainActivity, e.g. 1920 px gives
        // (int) 80.64 = 80 px; the same rule sizes the SN row below.
        linearParams.height = (int) ((MainActivity.heithPixels) * 0.042);
        Li_iponeback.setLayoutParams(linearParams);


        LinearLayout.LayoutParams linearParamsn = (LinearLayout.LayoutParams) Li_SNback.getLayoutParams();
        linearParamsn.height = (int) ((MainActivity.heithPixels) * 0.042);
        Li_SNback.setLayoutParams(linearParamsn);

        //获取到滑动布局对象
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dle);
        //实现反射改变边界尺寸的目标
        //使用try/catch捕获异常
        try {
            //获取mMinDrawerMargin字段
            Field mMinDrawerMarginField = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            //允许访问字段
            mMinDrawerMarginField.setAccessible(true);
            //将60dp换算为像素
            int mCurrent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            //设置新的边界尺寸
            mMinDrawerMarginField.set(mDrawerLayout, mCurrent);
        } catch (Exception e) {
            // If the private field cannot be found or set, the drawer keeps its default edge
            // margin and setup carries on.
            e.printStackTrace();
        }
        //设置整体布局的阴影占比颜色
        mDrawerLayout.setScrimColor(Color.parseColor("#55000000"));
        //设置抽屉的阴影
        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), 5);
        //侧滑注册事件
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // While open, the drawer is unlocked so it can be dragged shut.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }


            @Override
            public void onDrawerClosed(View drawerView) {
                // Once closed, the drawer is locked again so a swipe from the edge cannot open it;
                // only the Setup_select row opens it.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // Start locked closed, because the listener only relocks the drawer after a close.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // First load, sent with empty SN and phone filters.
        getPresenter().Payment_chooseagent(SetuppaymentActivity.this, id, token, "", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backs:
                finish();
                break;
            case R.id.mDetermine_but:
                // Same request as the first load, now filtered by the trimmed SN and phone text;
                // empty fields send empty strings.
                getPresenter().Payment_chooseagent(SetuppaymentActivity.this, id, token, Merchantrate_ed_sn.getText().toString().trim(), Merchantrate_ed_ipone.getText().toString().trim());

                break;
            case R.id.Btu_Refreshs:
                // The wait dialog shows at once. The request runs 500 ms later on the main thread,
                // and the dialog is hidden when a non-null result reaches Payment_chooseagent.
                Alert.showWait(SetuppaymentActivity.this,"");
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getPresenter().Payment_chooseagent(SetuppaymentActivity.this, id, token, Merchantrate_ed_sn.getText().toString().trim(), Merchantrate_ed_ipone.getText().toString().trim());

                    }
                },500);
                break;
            case R.id.Storage_Li_storage:
                // The checks run in order and only the first failing one shows a toast: an agent
                // is picked, the trimmed amount is not empty, then a repayment type is set.
                if (!mIFNAM) {
                    Toast.makeText(getApplicationContext(), "请先选择代理", Toast.LENGTH_SHORT).show();
                } else if (et_classRefund.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入新增货款", Toast.LENGTH_SHORT).show();
                } else if (type == 0) {
                    Toast.makeText(getApplicationContext(), "请选择还款方式", Toast.LENGTH_SHORT).show();
                } else {
                    // The six-argument overload carries the agent id, the type as text (type 2
                    // becomes "2") and the trimmed amount.
                    getPresenter().Payment_chooseagent(SetuppaymentActivity.this, id, token, p_id, type + "", et_classRefund.getText().toString().trim());
                }
                break;
            case R.id.Setup_select:
                // Opens the right-hand agent drawer.
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            // The three buttons are kept mutually exclusive by hand: each tap checks one button
            // and unchecks the other two.
            case R.id.radioButton:
                type = 1;
                radioButton.setChecked(true);
                radioButton2.setChecked(false);
                radioButton1.setChecked(false);
                break;
            case R.id.radioButton1:
                type = 2;
                radioButton.setChecked(false);
                radioButton2.setChecked(false);
                radioButton1.setChecked(true);
                break;
            case R.id.radioButton2:
                type = 3;
                radioButton2.setChecked(true);
                radioButton.setChecked(false);
                radioButton1.setChecked(false);
                break;
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    /**
     * Only Payment_chooseagent and Payment_setpayment have bodies in this class; the other view
     * callbacks are empty.
     */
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
    public void Payment_chooseagent(Patment_chooseagentResult toObj) {
        // A null result is ignored.
        if (toObj != null) {
            Alert.hidelWait();
            if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
                // The adapter receives the array in both branches, so an empty result also clears
                // the old rows while the no-data view shows.
                if (toObj.getReturndata().list.length == 0) {
                    nodata.setVisibility(View.VISIBLE);
                    mBillingDetailsAdapter.setResults(toObj.getReturndata().list);
                } else {
                    nodata.setVisibility(View.GONE);
                    mBillingDetailsAdapter.setResults(toObj.getReturndata().list);
                }
            }
        }

    }

    @Override
    public void Payment_setpayment(Patment_chooseagentResult toObj) {
        if (toObj != null) {

            // checkCode decides success from the code and message; only on success is the alert
            // shown.
            if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
                Alert.alert(this, "设置成功！", new Alert.AlertListener() {
                    @Override
                    public void onAlert(int buttonId) {
                        // Only button 0 closes the screen; any other button keeps it open.
                        if (buttonId == 0)
                            finish();
                    }
                });

            }
        }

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
     * A pick closes the drawer, allows submission and shows the name and phone joined by a single
     * space.
     */
    @Override
    public void SetthepaymentBacks(String id, String name, String ipone) {
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
        mIFNAM = true;
        p_id = id;
        Tv_sz_name.setText(name + " " + ipone);
    }
}

/*
 * Runs a write-off (销账) screen for a chosen agent. On start the presenter loads the agent list
 * with empty SN and phone filters, and its result fills the adapter behind a right-side drawer.
 * The search and refresh buttons reload that list with the typed filters. A selection arriving
 * through the callback registered with SetthepaymentUtils records the agent ID and enables the
 * confirm button. That button sends the agent ID and the entered amount through the presenter, and
 * a successful reply shows an alert that can close the screen.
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

/*销账*/
public class WriteoffActivity extends BaseAppCompatActivity<Cashback_control> implements Cashback_customer.CView, OnRefreshListener, OnLoadmoreListener, View.OnClickListener,SetthepaymentBacks {
    private ListView Merchantrate_list;//代理列表
    private SetthepaymentAdapter mBillingDetailsAdapter;//代理列表的 Adapter
    private LinearLayout all_backs;//返回
    private TextView wenzi;
    private TextView all_header;//标题
    /**
     * Logged-in user ID read from the "Login" preferences; null if the key is absent, and passed
     * to every presenter call as read.
     */
    private String id;//ID
    private String token;
    private FileUtil fileUtil;
    private Button Btu_Refresh;
    /**
     * False until SetthepaymentBacks runs; the confirm button refuses to submit while it is false,
     * so p_id is always set before Payment_chargeoffs is called.
     */
    private boolean mIFNAM=false;
    private String p_id;//代理商ID

    private LinearLayout nodata;//空布局
    private LinearLayout Storage_Li_storages;//确定
    private EditText Merchantrate_ed_sn;//SN码
    private EditText Merchantrate_ed_ipone;//电话
    private LinearLayout Setup_select;//选择代理
    private TextView Tv_ss_name;//代理名称
    private LinearLayout Li_iponeback;
    private LinearLayout Li_SNback;
    private ImageView mDetermine_but;//搜索
    private EditText et_classRefund;//销账金额
    private   DrawerLayout mDrawerLayout;//选择代理
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        setContentView(R.layout.activity_writeoff);
        // The activity registers itself as the selection callback before the views and list exist,
        // so any selection that is reported reaches SetthepaymentBacks.
        SetthepaymentUtils.setCallBack(this);
        BinView();
    }
    private void BinView() {

        Btu_Refresh = (Button)findViewById(R.id.Btu_Refreshs);
        Btu_Refresh.setOnClickListener(this);
        nodata = findViewById(R.id.nodata);//空布局
        et_classRefund = findViewById(R.id.et_classRefund);
        Storage_Li_storages = findViewById(R.id.Storage_Li_storages);
        Storage_Li_storages.setOnClickListener(this);
        Tv_ss_name = findViewById(R.id.Tv_ss_name);
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token", null);
        mDetermine_but=(ImageView)findViewById(R.id.mDetermine_but);
        mDetermine_but.setOnClickListener(this);

        fileUtil = new FileUtil();
        Merchantrate_list = (ListView) findViewById(R.id.Merchantrate_list);
        mBillingDetailsAdapter = new SetthepaymentAdapter(this);
        Merchantrate_list.setAdapter(mBillingDetailsAdapter);


        wenzi = (TextView) findViewById(R.id.wenzi);
        wenzi.setVisibility(View.GONE);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText("销账功能");
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);




        Setup_select=(LinearLayout)findViewById(R.id.Setup_select);//代理
        Setup_select.setOnClickListener(this);

        Li_SNback=(LinearLayout)findViewById(R.id.Li_SNback);
        Li_iponeback=(LinearLayout)findViewById(R.id.Li_iponeback);
        Merchantrate_ed_sn=(EditText)findViewById(R.id.Merchantrate_ed_sn);
        Merchantrate_ed_ipone=(EditText)findViewById(R.id.Merchantrate_ed_ipone);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)Li_iponeback.getLayoutParams(); //取控件当前的布局参数
        // Height is 4.2% of the stored screen height, truncated by the int cast; for example 2000
        // px gives 84 px.
        linearParams.height = (int)(MainActivity.heithPixels*0.042);// 高度按屏幕高度比例设置
        Li_iponeback.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        LinearLayout.LayoutParams linearParamsn = (LinearLayout.LayoutParams)Li_SNback.getLayoutParams(); //取控件当前的布局参数
        linearParamsn.height = (int)(MainActivity.heithPixels*0.042);// 高度按屏幕高度比例设置
        Li_SNback.setLayoutParams(linearParamsn); //使设置好的布局参数应用到控件

        mDrawerLayout=(DrawerLayout)findViewById(R.id.dle);
        // Reflection writes DrawerLayout's private minimum drawer margin so the drawer leaves 60
        // dp uncovered; if the field cannot be found or set, the exception is printed and the
        // default margin stays.
        try {
            Field mMinDrawerMarginField = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            mMinDrawerMarginField.setAccessible(true);

            // Converts 60 dp to pixels for this screen's density; at density 3.0 that is 180 px.
            int minDrawerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, this.getResources().getDisplayMetrics());
            mMinDrawerMarginField.set(mDrawerLayout, minDrawerMargin);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The ARGB colour tints the content behind the open drawer, and the second colour is drawn
        // as a 5-unit shadow along the drawer edge.
        mDrawerLayout.setScrimColor(Color.parseColor("#55000000"));
        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), 5);
        // The drawer is locked closed at rest so a swipe cannot open it, and only the Setup_select
        // button opens it. It is unlocked while open so it can be swiped shut, then relocked when
        // it closes.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }
            @Override
            public void onDrawerOpened(View drawerView) {
                //解锁抽屉
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
            @Override
            public void onDrawerClosed(View drawerView) {
                //锁定抽屉不可以滑动
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        //锁定抽屉不可以滑动
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // First load with both filters empty.
        getPresenter().Payment_chooseagent(this, id, token, "", "");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backs:
                finish();
                break;
            case R.id.mDetermine_but://搜索
                // Search sends the trimmed SN and phone text as filters. No wait dialog is shown
                // on this path.
                getPresenter().Payment_chooseagent(this, id, token,Merchantrate_ed_sn.getText().toString().trim(),Merchantrate_ed_ipone.getText().toString().trim());
                break;
            case R.id.Btu_Refreshs://刷新
                // The wait dialog shown here is hidden in Payment_chooseagent. If that callback
                // gets a null result it returns before hiding it.
                Alert.showWait(this, "");
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {//延迟500毫秒进行调用
                        getPresenter().Payment_chooseagent(WriteoffActivity.this, id, token,Merchantrate_ed_sn.getText().toString().trim(),Merchantrate_ed_ipone.getText().toString().trim());
                    }
                }, 500);
                break;
            case R.id.Setup_select://选择代理
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.Storage_Li_storages://确定按钮
                // The amount is only checked for being non-empty after trimming; it is sent as
                // text with no numeric parsing here.
                if(mIFNAM==false){
                    Toast.makeText(getApplicationContext(), "请先选择代理", Toast.LENGTH_SHORT).show();
                }else{
                    if(et_classRefund.getText().toString().trim().equals("")){
                        Toast.makeText(getApplicationContext(), "请输入销账金额", Toast.LENGTH_SHORT).show();
                    }else{
                        getPresenter().Payment_chargeoffs(this, id, token, p_id, et_classRefund.getText().toString().trim());
                    }
                }
                break;
        }
    }

    /**
     * 选择代理完成的回调
     *
     * @param id
     * @param name
     * @param ipone
     */
    @Override
    public void SetthepaymentBacks(String id, String name, String ipone) {
        // Here id is the parameter (the chosen agent), which shadows the user-ID field, so p_id
        // receives the agent's ID and the field is untouched.
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
        mIFNAM=true;
        p_id=id;
        // Shows the agent as name, a space, then phone, e.g. "Wang 138…".
        Tv_ss_name.setText(name + " " + ipone);

    }


    /*选择代理 成功回调 开始*/
    @Override
    public void Payment_chooseagent(Patment_chooseagentResult toObj) {
        // A null result is ignored.
        if (toObj == null)
            return;
        // The wait dialog is hidden before the check, so a rejected response code also closes it.
        Alert.hidelWait();
        if (!fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) return;
        // An empty array still goes to the adapter, so rows from an earlier search are replaced
        // while the empty layout is shown.
        if (toObj.getReturndata().list.length == 0) {//空布局
            nodata.setVisibility(View.VISIBLE);
            mBillingDetailsAdapter.setResults(toObj.getReturndata().list);
        } else {
            nodata.setVisibility(View.GONE);
            mBillingDetailsAdapter.setResults(toObj.getReturndata().list);
        }
    }
    /*选择代理 成功回调 结束*/


    /*请求销账 返回 开始*/
    @Override
    public void Payment_chargeoffs(Patment_chooseagentResult toObj) {
        if (toObj == null)
            return;
        // After a rejected code the alert is not shown and the screen stays open with its
        // selection and amount.
        if (!fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) return;
        Alert.alert(this, "销账成功！", new Alert.AlertListener() {
            @Override
            public void onAlert(int index) {
                // Only index 0 of the alert closes the screen; any other index leaves it open.
                if (index == 0) {
                    finish();
                }
            }
        });
    }
    /*请求销账 返回 结束*/


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
    /**
     * The remaining callbacks belong to the shared contract and listener interfaces. This screen
     * handles none of them, so they are left empty.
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
    public void Payment_setpayment(Patment_chooseagentResult toObj) {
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
     * Reloading the list here goes through the Btu_Refreshs button, not these refresh and
     * load-more callbacks.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
    }
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
    }
}

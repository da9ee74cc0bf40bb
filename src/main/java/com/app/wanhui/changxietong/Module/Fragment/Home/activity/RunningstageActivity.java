/*
 * Paged list of payment flow records, titled by the Intent's "type" extra, with SmartRefreshLayout
 * for pull-to-refresh and load-more. Every request goes through Request, which asks the
 * Cashback_control presenter for one page of 10 records. The presenter replies through
 * Payment_mynew, the only CView callback with a body here. The page counter is the shared state:
 * refresh resets it to 1 so the reply replaces the adapter's rows, while load-more raises it so
 * the reply is appended. The refresh button re-requests the current page behind a wait dialog.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.RunningstageAdapter;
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
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 流水详情
 * type: 1 我的新增 2 我的还款 3 下级新增 4 下级还款
 */

public class RunningstageActivity extends BaseAppCompatActivity<Cashback_control> implements Cashback_customer.CView, OnRefreshListener, OnLoadmoreListener, View.OnClickListener {

    private TextView all_header;
    private LinearLayout all_backs;
    private ListView lv_Runningstage;   //流水详情
    private String token; //登录标示符
    private String id; //用户id
    private FileUtil fileUtil;
    /**
     * Number of the last page requested, starting at 1. Payment_mynew reads it to choose between
     * replacing and appending rows.
     */
    private int page = 1;
    /**
     * Rows per page, sent with each request.
     */
    private int pagesize = 10;
    private LinearLayout nodata; //暂无数据
    private Button Btu_Refresh; // 刷新
    private RefreshLayout mRefreshLayout; //SmartRefreshLayout
    private RunningstageAdapter mBillingDetailsAdapter; //流水详情

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runningstage);
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();
    }

    private void BinView() {
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        // Null when the key is absent from the "Login" preferences; forwarded to every request as
        // read.
        id = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        fileUtil = new FileUtil();
        nodata = (LinearLayout) findViewById(R.id.nodata);
        Btu_Refresh = (Button) findViewById(R.id.Btu_Refreshs);
        Btu_Refresh.setOnClickListener(this);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.Runningstage_Layout);
        //监听...
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        lv_Runningstage = (ListView) findViewById(R.id.lv_Runningstage);
        mBillingDetailsAdapter = new RunningstageAdapter(RunningstageActivity.this);
        lv_Runningstage.setAdapter(mBillingDetailsAdapter);

        // Expects the launching Intent to carry a "type" string. Values "1" to "4" pick the
        // header; any other value leaves the header as it is but is still sent with each request.
        if (getIntent().getStringExtra("type").equals("1")) {
            all_header.setText("我的新增");
        } else if (getIntent().getStringExtra("type").equals("2")) {
            all_header.setText("我的还款");
        } else if (getIntent().getStringExtra("type").equals("3")) {
            all_header.setText("下级新增");
        } else if (getIntent().getStringExtra("type").equals("4")) {
            all_header.setText("下级还款");
        }


        // The first load uses page 1, so the reply replaces the adapter contents and sets the
        // empty view.
        Request(page);

    }

    /**
     * 获取流水
     *
     * @param page
     */
    private void Request(int page) {
        // Page and size are sent as strings, so page 2 becomes "2" and the size "10". The type is
        // read again from the Intent on every call.
        getPresenter().Payment_mynew(RunningstageActivity.this, id, token, "" + page, "" + pagesize, getIntent().getStringExtra("type"));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backs:
                // The caller sees a success result when the user goes back.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.Btu_Refreshs:
                // The wait dialog is dismissed in Payment_mynew when the reply arrives. The
                // request is posted 500 ms later on the button's message queue and asks again for
                // whatever page is current.
                Alert.showWait(this, "");
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override public void run() {
                        Request(page);
                    }
                }, 500);

                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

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

    /**
     * 我的新增
     *
     * @param toObj
     */
    @Override
    public void Payment_mynew(Payment_mynewResult toObj) {
        // Hides the wait dialog on every reply, even a null or rejected one, because the refresh
        // button may have shown it.
        Alert.hidelWait();
        // Rows change only for a non-null reply that checkCode accepts, and only on that path are
        // the refresh and load spinners stopped.
        if (toObj != null && fileUtil.checkCode(RunningstageActivity.this, toObj.getCode(), toObj.getMessage())) {
            refreshOrLoadComplete();
            // Page 1 replaces the list and shows the empty view when the data array has length 0.
            // Later pages append, so loading page 2 adds rows 11 to 20 after the first ten.
            if (page == 1) {
                if (toObj.getReturndata().getList().data.length == 0) {
                    nodata.setVisibility(View.VISIBLE);
                } else {
                    nodata.setVisibility(View.GONE);
                }
                mBillingDetailsAdapter.setResults(toObj.getReturndata().getList().data);
            } else {
                mBillingDetailsAdapter.addResults(toObj.getReturndata().getList().data);
            }
        }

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
     * 下拉刷新...
     *
     * @param refreshlayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes the reply replace the list instead of appending to it.
        page = 1;
        Request(page);
    }

    /**
     * 加载...
     *
     * @param refreshlayout
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request, so from page 1 the next call asks for page 2 and its reply is
        // appended.
        page = page + 1;
        Request(page);
    }

    /**
     * 刷新或者加载的列表
     */
    private void refreshOrLoadComplete() {
        // Stops whichever indicator is running. Both checks are needed because the same reply path
        // serves both refresh and load-more.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }

    }
}

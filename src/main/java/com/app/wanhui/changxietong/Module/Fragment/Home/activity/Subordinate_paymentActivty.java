/*
 * Shows the current user's subordinate debt records in a paged list that fills from the
 * presenter's Payment_lowerdebt call. BinView reads id and token from the "Login" shared
 * preferences, wires the views and requests page 1. Pull-to-refresh sets page back to 1, load-more
 * raises it, and each then sends another request. The presenter answers through the
 * Cashback_customer.CView callbacks, and only Payment_lowerdebt has a body: it replaces the
 * adapter's rows when the page field is 1 and appends them otherwise. The page field is shared by
 * the request side and that response handler.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.Subordinate_paymentAdapter;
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
 * title：下级欠款
 */

public class Subordinate_paymentActivty extends BaseAppCompatActivity<Cashback_control> implements Cashback_customer.CView, OnRefreshListener, OnLoadmoreListener, View.OnClickListener {
    private RefreshLayout mRefreshLayout;//列表控件
    private LinearLayout all_backs, nodata;//返回
    private TextView all_header;//标题
    private ListView lv_Subordinate;//列表
    private Subordinate_paymentAdapter mBillingDetailsAdapter;
    /**
     * page is the page last chosen by refresh or load-more and is read again when a response
     * arrives to choose between replacing and appending; pagesize stays at 10 for every request.
     */
    private int page = 1, pagesize = 10;//当前页
    private FileUtil fileUtil;
    private String id, token;
    private Button Btu_Refreshs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_subordinate_payment);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //更改状态栏图标为黑色
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);

        }
        BinView();
    }

    /**
     * Must run after setContentView, because every findViewById here depends on the inflated
     * layout; it ends by sending the first request, so id and token have to be read before that
     * call.
     */
    private void BinView() {
        Btu_Refreshs = (Button) findViewById(R.id.Btu_Refreshs);
        Btu_Refreshs.setOnClickListener(this);
        nodata = (LinearLayout) findViewById(R.id.nodata);//没数据展示
        // id and token are null if nothing was stored under "Login", and they are passed to the
        // presenter unchanged.
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token", null);
        fileUtil = new FileUtil();
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText("下级欠款");
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.Subordinate_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        lv_Subordinate = (ListView) findViewById(R.id.lv_Subordinate);
        mBillingDetailsAdapter = new Subordinate_paymentAdapter(this);
        lv_Subordinate.setAdapter(mBillingDetailsAdapter);
        Request(page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backs://返回
                Subordinate_paymentActivty.this.finish();
                break;
            case R.id.Btu_Refreshs:
                // Shows a wait dialog, then requests page 1 after 500 ms; the dialog is hidden
                // when Payment_lowerdebt receives the response.
                Alert.showWait(Subordinate_paymentActivty.this, "");
                Btu_Refreshs.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Request(1);
                    }
                }, 500);
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the page field; both numbers are sent as strings, e.g. page 2 with
     * pagesize 10 sends "2" and "10".
     */
    private void Request(int page) {
        getPresenter().Payment_lowerdebt(this, id, token, page + "", pagesize + "");
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Going back to page 1 makes the response handler replace the list instead of appending to
        // it.
        page = 1;
        Request(page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The counter is raised before the request, so after page 1 a load-more asks for page 2,
        // and the rows that come back are appended.
        page += 1;
        Request(page);
    }

    /**
     * Closes whichever of the refresh header or the load-more footer is active; with neither
     * active it does nothing.
     */
    private void refreshOrLoadComplete() {
        //隐藏下拉刷新,上拉加载的头
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * These callbacks have empty bodies, since this screen only calls Payment_lowerdebt.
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

    }

    @Override
    public void Payment_setpayment(Patment_chooseagentResult toObj) {

    }

    @Override
    public void Payment_chargeoffs(Patment_chooseagentResult toObj) {

    }

    @Override
    public void Payment_lowerdebt(Payment_lowerdebtResult toObj) {
        // The wait dialog is hidden before the result is checked, so it also closes when a
        // response is null or rejected.
        Alert.hidelWait();
        // Goes on only for a non-null result whose code and message checkCode accepts; otherwise
        // the list and the indicators are left unchanged.
        if (toObj != null && fileUtil.checkCode(Subordinate_paymentActivty.this, toObj.getCode(), toObj.getMessage())) {
            refreshOrLoadComplete();
            // Page 1 means the first load or a refresh: an empty data array shows the nodata view,
            // and the rows replace what the adapter held.
            if (page == 1) {
                //没数据展示
                if (toObj.getReturndata().getList().data.length == 0) {
                    nodata.setVisibility(View.VISIBLE);
                } else {
                    nodata.setVisibility(View.GONE);
                }
                mBillingDetailsAdapter.setResults(toObj.getReturndata().getList().data);
            } else {
                // Later pages are appended and nodata is not touched, so an empty later page
                // leaves the list as it was.
                mBillingDetailsAdapter.addResults(toObj.getReturndata().getList().data);
            }
        }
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
}

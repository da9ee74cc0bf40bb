/*
 * Shows a paged list of withdrawal records for the logged-in user. Setup wires the views and reads
 * id and token from the "Login" preferences, then asks the presenter for page 1. Pull-to-refresh
 * resets the page to 1; load-more increments it. The Withdrawalsrecord callback hands each
 * response to the adapter, replacing the rows when the page field is 1 and appending them
 * otherwise. The page field is shared between sending a request and handling its response, so the
 * response is handled according to the page value current when it arrives.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.adapter.WithdrawalsrecordAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.contract.ChangePasswoed_customer;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.BalancedetailsResuit;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.BankcardResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.BillingDetailsResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.CashinterfaceResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.ChangePasswordResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.GettingabankResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.Personal_indexResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.ResetpasswordResuit;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.SecuritycodeResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.WithdrawalsrecordResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.presenter.ChangePassword_control;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class Withdrawalsrecord_Activity extends BaseAppCompatActivity<ChangePassword_control> implements View.OnClickListener, ChangePasswoed_customer.CView,OnRefreshListener,OnLoadmoreListener {
    /**
     * nodata is the empty-state view; it is shown or hidden only when a first page arrives.
     */
    private LinearLayout all_backs,nodata;
    private ListView lv_bindingban;
    private TextView all_header;
    private Button Btu_Refresh;
    private RefreshLayout mRefreshLayout;
    private WithdrawalsrecordAdapter mBillingDetailsAdapter;
    private FileUtil fileUtil;
    /**
     * These are read once in BinView and are null if the preferences lack them. They are passed
     * unchanged with every request.
     */
    private String id, token;
    /**
     * page is the 1-based page last requested. pagesize stays 10 for every request.
     */
    private int page = 1, pagesize = 10;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billingdetails);
        // The status bar call runs only on API 23 and above; older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();
    }

    private void BinView() {
        Btu_Refresh = (Button) findViewById(R.id.Btu_Refreshs);
        Btu_Refresh.setOnClickListener(this);
        fileUtil = new FileUtil();
        nodata=(LinearLayout)findViewById(R.id.nodata);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.machineList_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);

        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText("提现记录");

        lv_bindingban = (ListView) findViewById(R.id.lv_bindingban);
        mBillingDetailsAdapter = new WithdrawalsrecordAdapter(this);
        lv_bindingban.setAdapter(mBillingDetailsAdapter);

        // The credentials must be loaded before the first Request below, because Request reads
        // these fields.
        SharedPreferences preferences = getSharedPreferences("Login", MODE_PRIVATE);
        id = preferences.getString("id", null);
        token = preferences.getString("token", null);


        Request(page);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backs:
                // RESULT_OK goes back to the caller before the screen closes.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.Btu_Refreshs:
                // The wait dialog is hidden again in the Withdrawalsrecord callback.
                Alert.showWait(this, "");
                // The retry waits 500 ms and reuses the current page value. After two load-mores
                // this asks for page 3, and the result is appended rather than replacing the list.
                Btu_Refresh.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Request(page);
                    }
                }, 500);
                break;
        }
    }

    /**
     * The parameter shadows the field of the same name; only its value is sent, together with the
     * fixed pagesize.
     */
    private void Request(final int page) {
        getPresenter().Withdrawalsrecord(this, id, token, page, pagesize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes the response replace the adapter rows and re-check the empty view.
        page = 1;
        Request(page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The increment happens before the request. With page 1 shown, one load-more asks for page
        // 2 and its rows are appended after the first page.
        page++;
        Request(page);
    }

    /**
     * Both indicators are checked separately, so whichever gesture started the request has its
     * spinner stopped.
     */
    private void refreshOrLoadComplete() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * All CView callbacks in this class except Withdrawalsrecord have empty bodies, so their
     * responses are ignored on this screen.
     */
    @Override
    public void ChangePasswoed(ChangePasswordResult toObj) {

    }

    @Override
    public void resetpassword(ResetpasswordResuit toObj) {

    }

    @Override
    public void safety(SecuritycodeResult toObj) {

    }

    @Override
    public void Bankcard(BankcardResult toObj) {

    }

    @Override
    public void Gettingabank(GettingabankResult toObj) {

    }

    @Override
    public void Card(GettingabankResult toObj) {

    }

    @Override
    public void Withdrawaldata(CashinterfaceResult toObj) {

    }

    @Override
    public void withdraw(CashinterfaceResult toObj) {

    }

    @Override
    public void Balancedetails(BalancedetailsResuit toObj) {

    }

    @Override
    public void BillingDetails(BillingDetailsResult toObj) {

    }

    @Override
    public void Withdrawalsrecord(WithdrawalsrecordResult toObj) {

        // The dialog is hidden for every response, including a null one.
        Alert.hidelWait();
        if (toObj != null) {
            // Rows are applied only when fileUtil.checkCode returns true for the response code and
            // message.
            if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
                refreshOrLoadComplete();
                if (page == 1) {
                    // Only an empty first page shows the empty view. An empty later page appends
                    // nothing and leaves the view as it was.
                    if (toObj.getReturndata().getList().data.length==0){
                        nodata.setVisibility(View.VISIBLE);
                    }else {
                        nodata.setVisibility(View.GONE);
                    }

                    mBillingDetailsAdapter.setResults(toObj.getReturndata().getList().data);
                } else {
                    mBillingDetailsAdapter.addResults(toObj.getReturndata().getList().data);
                }
            }

        }


    }

    @Override
    public void Personal_index(Personal_indexResult toObj) {

    }

    @Override
    public void Partner_modify(Personal_indexResult toObj) {

    }
}

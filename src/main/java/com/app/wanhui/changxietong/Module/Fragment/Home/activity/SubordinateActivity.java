/*
 * Shows a paged list of subordinate records fetched through the presenter's Amount_junior call.
 * The "type" intent extra picks an endpoint URL and two numeric parameters once, in BinView. Every
 * later request reuses them together with the "month" extra, the login id and token, and a page
 * size of 20. Pull-to-refresh and the refresh button reload page 1, load-more asks for the next
 * page, and Amount_junior replaces the list for page 1 or appends for later pages. When a
 * load-more fails, the page counter steps back so the same page is requested again next time.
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

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.SubordinateAdapter;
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
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 下级
 */
public class SubordinateActivity extends BaseAppCompatActivity<Cashback_control> implements Cashback_customer.CView, OnRefreshListener, OnLoadmoreListener, View.OnClickListener {
    /**
     * Replaced on page 1 and appended to on later pages by Amount_junior.
     */
    private SubordinateAdapter subordinateAdapter;
    private RefreshLayout mRefreshLayout;
    private FileUtil fileUtil;
    private String id;
    private String token;
    private ListView Subordinate_list;
    private LinearLayout all_blank;
    private LinearLayout nodata;
    private TextView Tv_date, all_header;
    /**
     * Last page requested; starts at 1 and is stepped back when a load-more fails.
     */
    private int page = 1;
    private String pagesize = "20";
    /**
     * url, mType and month are set once from the "type" extra and do not change afterwards.
     */
    private String url;
    private int mType, month;
    private Button Btu_Refresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subordinate);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();
    }

    private void BinView() {
        Tv_date = (TextView) findViewById(R.id.Tv_date);
        Btu_Refresh = (Button) findViewById(R.id.Btu_Refreshs);
        Btu_Refresh.setOnClickListener(this);
        nodata = (LinearLayout) findViewById(R.id.nodata);

        fileUtil = new FileUtil();
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token", null);

        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText("下级");
        Subordinate_list = (ListView) findViewById(R.id.Subordinate_list);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.Subordinate_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        subordinateAdapter = new SubordinateAdapter(SubordinateActivity.this);
        Subordinate_list.setAdapter(subordinateAdapter);

        all_blank = (LinearLayout) findViewById(R.id.all_backs);
        all_blank.setOnClickListener(this);
        // Shows the "date" extra as the caller passed it.
        Tv_date.setText(getIntent().getStringExtra("date"));

        // The intent must carry a "type" extra. Values "1" to "4" map to an endpoint and
        // parameters, e.g. "4" uses share_junior with mType 2 and month 2. Any other value sends
        // no first request and leaves url null.
        if (getIntent().getStringExtra("type").equals("1")) {
            url = UrlManager.amount_junior;
            mType = 1;
            month = 1;
            Request(1, url, mType, month);
        } else if (getIntent().getStringExtra("type").equals("2")) {
            url = UrlManager.commercial_junior;
            mType = 1;
            month = 1;
            Request(1, url, mType, month);
        } else if (getIntent().getStringExtra("type").equals("3")) {
            url = UrlManager.share_junior;
            mType = 2;
            month = 1;
            Request(1, url, mType, month);
        } else if (getIntent().getStringExtra("type").equals("4")) {
            url = UrlManager.share_junior;
            mType = 2;
            month = 2;
            Request(1, url, mType, month);
        }

    }

    /**
     * The month argument is the int chosen from "type"; the separate "month" intent extra is read
     * here on every call and sent as well.
     */
    private void Request(int page, String url, int mType, int month) {

        getPresenter().Amount_junior(SubordinateActivity.this, id, token, getIntent().getStringExtra("month"), url, page, pagesize, mType, month);

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh always restarts at page 1, and Amount_junior then replaces the list.
        page = 1;
        Request(page, url, mType, month);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The counter moves forward before the request; Amount_junior steps it back if that page
        // fails.
        page = page + 1;
        Request(page, url, mType, month);
    }

    /**
     * Ends whichever indicator is running, so the refresh or load-more spinner stops whether the
     * response succeeded or not.
     */
    private void refreshOrLoadComplete() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backs:
                finish();
                break;
            case R.id.Btu_Refreshs:
                Alert.showWait(SubordinateActivity.this,"");
                // After 500 ms the first page is requested again; the wait dialog shown above is
                // hidden at the start of Amount_junior.
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        Request(page, url, mType, month);
                    }
                },500);
                break;
        }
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
        Alert.hidelWait();
        // Read before refreshOrLoadComplete ends the load-more, so the rollback below still knows
        // whether this response answered one.
        boolean loading = mRefreshLayout.isLoading();
        refreshOrLoadComplete();
        if (toObj != null) {
            if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
                // Only page 1 controls the no-data view; an empty later page appends nothing.
                if (page == 1) {
                    if (toObj.getReturndata().list.length == 0) {
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        nodata.setVisibility(View.GONE);

                        }
                    subordinateAdapter.setResults(toObj.getReturndata().list);
                } else {
                    subordinateAdapter.addResults(toObj.getReturndata().list);
                }

            } else if (loading && page > 1) {
                page--;
            }
        } else if (loading && page > 1) {
            page--;
        }
    }

    /**
     * Only Amount_junior has a body in this class; the other view callbacks are empty, since this
     * screen calls no other presenter method.
     */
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
}

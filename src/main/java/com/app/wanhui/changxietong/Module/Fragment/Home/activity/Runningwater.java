/*
 * Shows a paged list of log-detail records for the item whose id arrives in the "running_id"
 * intent extra. The id and token come from the "Login" preferences, and page 0 is requested at
 * startup. Pull-to-refresh resets the page counter to 0, and load-more increments it. The
 * presenter answers through Logdetail, which replaces the adapter's rows for page 0 and appends
 * them for later pages. The page field is shared by the request side and the callback, so the
 * callback reads the page that was last asked for.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.RunningwaterAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Machinemanagement_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.BusinessstatsdetailsResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.DistributelogResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MachineResilt;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MerchantsIndexResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransferResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.logdetailResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter.Machinemanagement_control;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class Runningwater extends BaseAppCompatActivity<Machinemanagement_control> implements Machinemanagement_customer.CView,View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    private ListView lv_Merchantstatistics;
    private RunningwaterAdapter merchant_statisticsAdapter;
    private LinearLayout all_backs;
    private TextView all_header;
    private Button Btu_Refresh;
    private String id,token,keyword = "";
    private LinearLayout nodata;
    private RefreshLayout mRefreshLayout;
    /**
     * page is zero-based and each request asks for pagesize (10) rows; onRefresh, onLoadmore and
     * Logdetail all read and change page.
     */
    private int page =0,pagesize=10;
    private LinearLayout Ll_merchant_searchfor;
    private EditText Ed_merchant_nametext;
    private FileUtil fileUtil;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runninwater);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();
    }

    /**
     * fileUtil is created before Request(0) because the Logdetail callback uses it to check the
     * response code. The id and token are read before the first request, and if they were never
     * stored they are passed on as null.
     */
    private void BinView() {
        fileUtil = new FileUtil();
        nodata = findViewById(R.id.nodata);
        Btu_Refresh = findViewById(R.id.Btu_Refreshs);
        Btu_Refresh.setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.machineList_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token", null);
        all_backs = findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = findViewById(R.id.all_header);
        all_header.setText("机具明细");
        lv_Merchantstatistics = findViewById(R.id.lv_Merchantstatistics);
        merchant_statisticsAdapter = new RunningwaterAdapter(this);
        lv_Merchantstatistics.setAdapter(merchant_statisticsAdapter);
        Request(0);
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View view) {
      switch (view.getId()){
          case R.id.all_backs:
              this.finish();
              break;
          // Shows a wait dialog, then re-requests the current page after 500 ms; Logdetail hides
          // the dialog when the response arrives.
          case R.id.Btu_Refreshs:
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

    @Override
    public void Managementlist(MachineResilt toObj) {

    }
    /**
     * Ends whichever indicator is active; Logdetail calls it on every response, including
     * failures, so the spinner never stays up.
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
    public void Transfer(TransferResult toObj) {

    }
    /**
     * The parameter shadows the page field, and the running_id extra is read from the intent on
     * each call.
     */
    private void Request(int page){
        getPresenter().Logdetail(Runningwater.this,id,token,page,pagesize, getIntent().getStringExtra("running_id"));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Going back to page 0 makes Logdetail replace the list instead of appending to it.
        page = 0;
        Request(page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The counter moves forward before the request is sent; Logdetail steps it back if the
        // load fails.
        page++;
        Request(page);
    }

    @Override
    public void MerchantsIndex(MerchantsIndexResult toObj) {

    }

    @Override
    public void Distributelog(DistributelogResult toObj) {

    }

    @Override
    public void Logdetail(logdetailResult toObj) {
        Alert.hidelWait();
        // Captured before refreshOrLoadComplete, because finishing the load-more indicator clears
        // isLoading().
        boolean loading = mRefreshLayout.isLoading();
        refreshOrLoadComplete();
        if (toObj == null || !fileUtil.checkCode(Runningwater.this, toObj.getCode(), toObj.getMessage())) {
            // Undoes onLoadmore's increment, for example a failed load of page 2 returns page to
            // 1, so the next load-more asks for page 2 again; a failed refresh leaves page at 0.
            if (loading && page > 0) page--;
            return;
        }
        // Only the first page decides the empty-state view; an empty later page appends nothing
        // and leaves the view as it was.
        if (page == 0) {
                if (toObj.getReturndata().list.length == 0) {
                    nodata.setVisibility(View.VISIBLE);
                } else {
                    nodata.setVisibility(View.GONE);
                }
            merchant_statisticsAdapter.setResults(toObj.getReturndata().list);
        } else {
            merchant_statisticsAdapter.addResults(toObj.getReturndata().list);
        }
    }

    @Override
    public void Businessdetails(BusinessstatsdetailsResult toObj) {

    }
}

/*
 * Shows a paged list of machine distribution records for the logged-in user, switching between two
 * record kinds with two tabs. onCreate binds the views and requests page 0. Each request goes
 * through the presenter's Distributelog call, and the reply returns to
 * Distributelog(DistributelogResult). That callback replaces the adapter rows for page 0 and
 * appends them for later pages. The fields page and mType are shared by the click, refresh and
 * load-more handlers, so a reply is always read against the page and tab that were current when it
 * arrives.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.Xallbackrecord_statisticsAdapter;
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

public class Xallbackrecord extends BaseAppCompatActivity<Machinemanagement_control> implements Machinemanagement_customer.CView, View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    private TextView all_header,Tv_huagei_name,Tv_huibo_name;
    private LinearLayout all_backs;
    private String id,token;
    /**
     * Zero-based index of the page last asked for. onLoadmore raises it before requesting, and
     * Distributelog lowers it again when that request fails.
     */
    private int page = 0;
    private int pagesize = 10;
    private ListView lv_Merchantstatistics;//数据
    private Xallbackrecord_statisticsAdapter xallbackrecord_statisticsAdapter;//适配器
    private LinearLayout nodata,Ll_merchant_searchfor,LI_huabo_siaxuan;//如果没查询到内容
    private FileUtil fileUtil;
    private EditText Ed_merchant_nametext;
    /**
     * Assigned only here, so every request in this class sends an empty keyword.
     */
    private  String keyword = "";//内容
    private Button Btu_Refresh;//刷新
    private RefreshLayout  mRefreshLayout;
    private View view_one,view_two;
    /**
     * Record kind sent as the last request argument: "4" for the first tab and "2" for the second.
     * The first load uses "4".
     */
    private String mType = "4";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.callbackrecord);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {   //android 6.0以上设置状态栏颜色
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
            BinView();
    }
    private void BinView() {
        fileUtil = new FileUtil();
        nodata = (LinearLayout) findViewById(R.id.nodata);
        Btu_Refresh = (Button) findViewById(R.id.Btu_Refreshs);
        Btu_Refresh.setOnClickListener(this);
        view_one=findViewById(R.id.view_one);
        view_two=findViewById(R.id.view_two);
        Tv_huagei_name = (TextView) findViewById(R.id.Tv_huagei_name);
        Tv_huagei_name.setOnClickListener(this);
        Tv_huibo_name = (TextView) findViewById(R.id.Tv_huibo_name);
        Tv_huibo_name.setOnClickListener(this);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.machineList_Layout);
        mRefreshLayout.setOnRefreshListener(this);//刷新监听
        mRefreshLayout.setOnLoadmoreListener(this);
        // Read from the "Login" preferences and passed on unchanged, so they are null if no login
        // was stored.
        id = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        Ed_merchant_nametext=(EditText)findViewById(R.id.Ed_merchant_nametext);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView)findViewById(R.id.all_header);
        // The launching intent must carry a "type" extra, because equals on a missing extra
        // throws. Only the title and tab labels depend on it; the tabs still send "4" and "2" for
        // either type.
        if(getIntent().getStringExtra("type").equals("1")){
                all_header.setText("划拨记录");
                Tv_huagei_name.setText("划入SN");
                Tv_huibo_name.setText("划出SN");
       }else if(getIntent().getStringExtra("type").equals("2")){
                all_header.setText("回拨记录");
                Tv_huagei_name.setText("上级划走");
                Tv_huibo_name.setText("回拨下级");
       }
        lv_Merchantstatistics = findViewById(R.id.lv_Merchantstatistics);
        xallbackrecord_statisticsAdapter=new Xallbackrecord_statisticsAdapter(this);
        lv_Merchantstatistics.setAdapter(xallbackrecord_statisticsAdapter);
        // The first load uses the default tab "4" and shows no wait dialog.
        Request(0);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backs://返回
                finish();
                break;
            case R.id.Btu_Refreshs://刷新
                Alert.showWait(this, "");
                // Waits 500 ms, then reloads from page 0, replacing the rows already shown.
                // Distributelog closes the wait dialog.
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        Request(page);
                    }
                }, 500);
                break;
            // Resetting page to 0 makes the reply replace the list instead of appending to it. For
            // example, after three load-mores page is 3, and without the reset the new tab's rows
            // would be added under the old ones.
            case R.id.Tv_huagei_name:
                mType = "4";
                Tv_huagei_name.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                Tv_huibo_name.setTextColor(getResources().getColor(R.color.color_979797));
                view_one.setVisibility(View.VISIBLE);
                view_two.setVisibility(View.GONE);
                page = 0;
                Request(0);
                // The wait dialog opens after the request is sent. Distributelog closes it when
                // the reply arrives.
                Alert.showWait(this, "");
                break;
            case R.id.Tv_huibo_name:
                mType = "2";
                Tv_huibo_name.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                Tv_huagei_name.setTextColor(getResources().getColor(R.color.color_979797));
                view_one.setVisibility(View.GONE);
                view_two.setVisibility(View.VISIBLE);
                page = 0;
                Request(0);
                Alert.showWait(this, "");
                break;
        }
    }
    @Override
    public void MerchantsIndex(MerchantsIndexResult toObj) {
    }
    @Override
    public void Managementlist(MachineResilt toObj) {

    }
    @Override
    public void Transfer(TransferResult toObj) {
    }
    @Override
    public void Distributelog(DistributelogResult toObj) {
        // Hiding the dialog and stopping the spinners before any check means they also stop on a
        // null or rejected reply.
        Alert.hidelWait();
        refreshOrLoadComplete();
        if(toObj!=null){
            if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
                // Page 0 replaces the list. An empty page 0 shows the no-data view and empties
                // the adapter's rows. Later pages are appended.
                if (page == 0) {
                    if (toObj.getReturndata().list.length == 0) {
                        nodata.setVisibility(View.VISIBLE);
                        xallbackrecord_statisticsAdapter.setResults(toObj.getReturndata().list);
                    } else {
                        nodata.setVisibility(View.GONE);
                        xallbackrecord_statisticsAdapter.setResults(toObj.getReturndata().list);
                    }
                } else {
                    xallbackrecord_statisticsAdapter.addResults(toObj.getReturndata().list);
                }
            } else if (page > 0) {
                page--;
            }
        } else if (page > 0) {
            page--;
        }
    }
    @Override
    public void Logdetail(logdetailResult toObj) {
    }
    @Override
    public void Businessdetails(BusinessstatsdetailsResult toObj) {
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
    /**
     * Ends whichever indicator is running, pull-to-refresh or load-more, because the same reply
     * handler serves both.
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
     * The parameter hides the page field. Callers pass the page they want, and the field is
     * updated separately by them.
     */
    private void Request(int page) {
        getPresenter().Distributelog(this,id,token,page, pagesize,keyword,mType);
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        this.page=0;
        Request(this.page);
    }
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        Request(page);
    }
}

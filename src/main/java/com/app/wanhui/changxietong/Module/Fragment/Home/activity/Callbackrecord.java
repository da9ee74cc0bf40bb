/*
 * Lists transfer or callback records one page at a time. The "type" extra picks the header and tab
 * labels. Each request passes the login id and token, the page, the page size, the keyword and the
 * selected mType to the presenter's Distributelog. Replies come back through the Distributelog
 * callback, which replaces the list on page 0 and appends to it otherwise. Pull-to-refresh, the
 * refresh button and either tab reset page to 0, while load-more advances it. The page field is
 * shared by these triggers and the callback, which reads it to apply the reply and steps it back
 * when a later page fails.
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

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.Callbackrecord_statisticsAdapter;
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

public class Callbackrecord extends BaseAppCompatActivity<Machinemanagement_control> implements Machinemanagement_customer.CView, View.OnClickListener , OnRefreshListener , OnLoadmoreListener{
    private TextView  Tv_huibo_name, Tv_huagei_name;
    private LinearLayout all_backs;
    private TextView all_header;
    private RefreshLayout mRefreshLayout;
    /**
     * page is the zero-based page last requested, and pagesize is fixed at 10 rows per request.
     */
    private int page = 0, pagesize = 10;
    /**
     * mType starts at "3", which matches the Tv_huagei_name tab; keyword goes out with every
     * request.
     */
    private String id, token,keyword="",mType ="3";
    private EditText Ed_merchant_nametext;
    private LinearLayout nodata,Ll_merchant_searchfor,LI_huabo_siaxuan;
    private ListView lv_Merchantstatistics;
    private Callbackrecord_statisticsAdapter merchant_statisticsAdapter;
    private Button Btu_Refresh;
    private FileUtil fileUtil;
    private View view_one,view_two;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.callbackrecord);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(Callbackrecord.this, true, R.color.colors_ffffff);
        }
        BinView();
    }
    private void BinView(){
        fileUtil =new FileUtil();
        nodata=findViewById(R.id.nodata);
        Btu_Refresh=findViewById(R.id.Btu_Refreshs);
        Btu_Refresh.setOnClickListener(this);
        view_one=findViewById(R.id.view_one);
        view_two=findViewById(R.id.view_two);
        Tv_huagei_name=findViewById(R.id.Tv_huagei_name);
        Tv_huagei_name.setOnClickListener(this);
        Tv_huibo_name= findViewById(R.id.Tv_huibo_name);
        Tv_huibo_name.setOnClickListener(this);
        mRefreshLayout=findViewById(R.id.machineList_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        id =getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token =getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        Ed_merchant_nametext=findViewById(R.id.Ed_merchant_nametext);
        all_backs=findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header=findViewById(R.id.all_header);
        // Only "1" and "2" relabel the header and tabs; any other value leaves the text from the
        // layout.
        if ( getIntent().getStringExtra("type").equals("1")){
            all_header.setText("划拨记录");
            Tv_huagei_name.setText("划入SN");
            Tv_huibo_name.setText("划出SN");
        }else if ( getIntent().getStringExtra("type").equals("2")){
            all_header.setText("回拨记录");
            //回拨记录
            Tv_huagei_name.setText("上级划走");
            Tv_huibo_name.setText("回拨下级");
        }
        lv_Merchantstatistics=findViewById(R.id.lv_Merchantstatistics);
        merchant_statisticsAdapter=new Callbackrecord_statisticsAdapter(this);
        lv_Merchantstatistics.setAdapter(merchant_statisticsAdapter);
// The first page loads as soon as the views are bound, using the default mType "3".
Request(0);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backs:
                finish();
                break;
            case R.id.Btu_Refreshs:
                Alert.showWait(this, "");
                // Reloads from page 0 after 500 ms, replacing the rows already shown.
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        Request(page);
                    }
                }, 500);
                break;
            // Each tab click sets mType (3 here, 1 for the other tab) and swaps the highlight
            // colour and the visible underline view. It restarts from page 0 so that rows of the
            // other type are replaced rather than appended to.
            case R.id.Tv_huagei_name:
                mType="3";
       Tv_huagei_name.setTextColor(getResources().getColor(R.color.colors_4e8dee));
       Tv_huibo_name.setTextColor(getResources().getColor(R.color.color_979797));
       view_one.setVisibility(View.VISIBLE);
       view_two.setVisibility(View.GONE);
       page = 0;
       Request(0);
                // The wait dialog shown after the request is closed by Alert.hidelWait at the
                // start of the Distributelog callback.
                Alert.showWait(this, "");
                break;
            case R.id.Tv_huibo_name:
                mType="1";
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
    public void Managementlist(MachineResilt toObj) {

    }

    @Override
    public void Transfer(TransferResult toObj) {

    }
    /**
     * Ends whichever refresh or load-more animation is running so the layout can accept the next
     * gesture. When neither is running, both checks fail and nothing happens.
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
     * The parameter shadows the page field. Callers pass the field's current value, so the
     * callback, which reads the field, judges the reply by the same page number.
     */
    private void Request(int page) {

        getPresenter().Distributelog(Callbackrecord.this, id, token, page, pagesize,keyword,mType);
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        Request(page);
    }
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page is advanced before the request. If the reply is null or rejected, Distributelog
        // steps it back: a failed load of page 2 leaves page at 1, and the next load-more asks for
        // page 2 again.
        page++;
        Request(page);
    }

    @Override
    public void MerchantsIndex(MerchantsIndexResult toObj) {

    }

    @Override
    public void Distributelog(DistributelogResult toObj) {
        // The wait dialog and any refresh or load-more animation are ended before the result is
        // checked, so they also close when the request fails.
        Alert.hidelWait();
        refreshOrLoadComplete();
        if (toObj !=null) {
            if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
                // The page field decides whether the adapter's rows are replaced or extended, so a
                // reply counted as page 0 always replaces them.
                if (page == 0) {
                    // An empty first page shows nodata and clears the adapter's current rows.
                    // An empty later page appends nothing.
                    if (toObj.getReturndata().list.length == 0) {
                        nodata.setVisibility(View.VISIBLE);
                        merchant_statisticsAdapter.setResults( toObj.getReturndata().list);
                    } else {
                        nodata.setVisibility(View.GONE);
                        merchant_statisticsAdapter.setResults( toObj.getReturndata().list);
                    }
                } else {
                    // Later pages are appended to the rows already shown, and nodata keeps
                    // whatever the last first-page reply set.
                    merchant_statisticsAdapter.addResults(toObj.getReturndata().list);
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
}

/*
 * Shows a list of subordinate agents through SubordinateagentAdapter, with a back button, a
 * refresh button and pull-to-refresh and load-more gestures. BinView wires the views once the
 * layout is set. The refresh and load-more callbacks close their indicators at once and only move
 * the page counter, which starts at 0.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.SubordinateagentAdapter;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 下级的代理
 */

public class SubordinateagentActivity extends AppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    private RefreshLayout mRefreshLayout;//列表控件
    private LinearLayout all_backs, nodata;//返回
    private TextView all_header;//标题
    private ListView lv_bindingban;//列表
    private SubordinateagentAdapter mBillingDetailsAdapter;
    /**
     * Counting starts at 0 here: a refresh sets it back to 0 and each load-more adds 1.
     */
    private int page = 0, pagesize = 10;//当前页
    private FileUtil fileUtil;
    private Button Btu_Refresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subordinateagent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setContentView(R.layout.activity_subordinateagent);
        }
        BinView();
    }

    /**
     * All of these lookups depend on the layout set in onCreate; the refresh button uses the same
     * Btu_Refreshs id as the other list screens.
     */
    private void BinView() {
        Btu_Refresh = (Button) findViewById(R.id.Btu_Refreshs);
        Btu_Refresh.setOnClickListener(this);
        fileUtil = new FileUtil();
        nodata = (LinearLayout) findViewById(R.id.nodata);//没数据展示
        mRefreshLayout = (RefreshLayout) findViewById(R.id.mTransaction_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText("下级代理");
        lv_bindingban = (ListView) findViewById(R.id.lv_mTransaction);
        mBillingDetailsAdapter = new SubordinateagentAdapter(this);
        lv_bindingban.setAdapter(mBillingDetailsAdapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs://返回
                SubordinateagentActivity.this.finish();
                break;
            case R.id.Btu_Refreshs:
                Alert.showWait(SubordinateagentActivity.this, "");
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 500);
                break;
            default:
                break;
        }
    }

    /**
     * Closes the header right away and resets the counter to 0.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshOrLoadComplete();
        page = 0;
    }

    /**
     * Closes the footer and moves the counter on by one, e.g. from 0 to 1.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        refreshOrLoadComplete();
        page += 1;
    }

    /**
     * Checks each state before finishing it, so it is harmless when neither the header nor the
     * footer is showing.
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


}

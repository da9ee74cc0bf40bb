/*
 * Shows a pull-to-refresh grid of images whose header title is picked from the "type" intent
 * extra. onCreate inflates the layout and hands off to BinView. BinView registers this activity as
 * listener on the refresh layout, the back button and the GridView, and attaches a
 * DailyprintsAdapter. Nothing in this class passes data to the adapter, so the grid starts empty.
 * Pull-to-refresh and load-more both only end their spinner through refreshOrLoadComplete. Taps on
 * a cell's image are handled inside the adapter; grid item clicks here only log.
 */
package com.app.wanhui.changxietong.Module.Fragment.Other.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Other.adapter.DailyprintsAdapter;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class DailyprintsActivity extends AppCompatActivity implements OnRefreshListener, OnLoadmoreListener, View.OnClickListener, AdapterView.OnItemClickListener{
    private RefreshLayout mRefreshLayout;
    private GridView lv_bindingban;
    private DailyprintsAdapter mDailyprintsAdapter;
    private LinearLayout all_backs;
    private TextView all_header;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailyprints);
        BinView();
    }
    private void BinView() {
        mRefreshLayout = (RefreshLayout) findViewById(R.id.mTransaction_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        // getStringExtra returns null when the extra is absent, and calling equals on that null
        // throws, so every caller must put a "type" extra. A value other than "1", "2" or "3"
        // leaves the header with whatever text the layout gives it.
        if (getIntent().getStringExtra("type").equals("1")) {
            all_header.setText("每日晒图");
        } else if (getIntent().getStringExtra("type").equals("2")) {
            all_header.setText("视频教程");
        } else if (getIntent().getStringExtra("type").equals("3")) {
            all_header.setText("精品课程");
        }
        lv_bindingban = (GridView) findViewById(R.id.lv_mTransaction);
        mDailyprintsAdapter = new DailyprintsAdapter(this);
        lv_bindingban.setAdapter(mDailyprintsAdapter);
        lv_bindingban.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshOrLoadComplete();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        refreshOrLoadComplete();
    }
    /**
     * Shared by onRefresh and onLoadmore. Each finish call is guarded by its own state check, so
     * ending a load-more does not touch a refresh and the reverse.
     */
    private void refreshOrLoadComplete() {
        //结束加载刷新
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout. finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only logs the position; opening the large image happens in the adapter's listener on the
        // cell's ImageView.
        LogUtils.e("DailyprintsActivity","onItemClick(DailyprintsActivity---------:)"+i);
    }
}

/*
 * Shows a message list that stays empty. The empty view is made visible at once, an adapter is
 * attached to the list with nothing added to it, and pull-to-refresh and load-more only end their
 * own spinner. No request is sent anywhere in this class, so the list never gets data from here.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.MessagesystemAdapter;
import com.app.wanhui.changxietong.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 系统消息
 */

public class fragments_system extends Fragment implements OnRefreshListener, OnLoadmoreListener, View.OnClickListener {
    private ListView lv_bindingban;
    private LinearLayout nodata;
    private MessagesystemAdapter mMessagesystemAdapter;
    private RefreshLayout mRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ui = inflater.inflate(R.layout.fragments_system, null);
        return ui;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nodata = (LinearLayout) view.findViewById(R.id.nodata);
        // Visible from the start, because no data ever arrives to hide it.
        nodata.setVisibility(View.VISIBLE);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.machineList_system);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        lv_bindingban= (ListView) view.findViewById(R.id.lv_system);
        mMessagesystemAdapter=new MessagesystemAdapter(getContext());
        lv_bindingban.setAdapter(mMessagesystemAdapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Ends the gesture at once, since there is nothing to reload. Otherwise the refresh
        // spinner would keep running.
        refreshOrLoadComplete();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Ends the load-more spinner right away for the same reason.
        refreshOrLoadComplete();
    }

    @Override
    public void onClick(View view) {
    }
    /**
     * Checks each state on its own, so it finishes only the animation that is running and leaves
     * an idle one untouched.
     */
    private void refreshOrLoadComplete() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }
}

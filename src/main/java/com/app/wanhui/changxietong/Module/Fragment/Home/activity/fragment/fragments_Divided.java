/*
 * Shows a pull-to-refresh list whose empty-state panel stays visible, because no data is ever
 * requested. The adapter is attached with no rows. Both the refresh gesture and the load-more
 * gesture only end their own indicator through refreshOrLoadComplete.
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

public class fragments_Divided extends Fragment implements OnRefreshListener, OnLoadmoreListener {

    private ListView lv_bindingban;
    private LinearLayout nodata;

    private RefreshLayout mRefreshLayout;
    private MessagesystemAdapter mMessagesystemAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the root
        // view that is returned.
        View ui = inflater.inflate(R.layout.fragments_system, null);
        return ui;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nodata = (LinearLayout)view.findViewById(R.id.nodata);
        // Shown at once and never hidden in this class, since the list never receives rows.
        nodata.setVisibility(View.VISIBLE);

        mRefreshLayout = (RefreshLayout)view.findViewById(R.id.machineList_system);
        mRefreshLayout.setOnRefreshListener(this);//下拉刷新
        mRefreshLayout.setOnLoadmoreListener(this);//加载更多
        lv_bindingban = (ListView) view.findViewById(R.id.lv_system);

        mMessagesystemAdapter = new MessagesystemAdapter(getContext());
        lv_bindingban.setAdapter(mMessagesystemAdapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Nothing is fetched here; the call only stops the spinner that the pull started.
        refreshOrLoadComplete();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
            refreshOrLoadComplete();
    }

    /**
     * Checks each state on its own, so one call can end either gesture, and a finish call runs
     * only for the indicator that is active.
     */
    private void refreshOrLoadComplete() {
        if (mRefreshLayout.isRefreshing()) {
            //刷新
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            //加载更多
            mRefreshLayout.finishLoadmore();
        }
    }

}

/*
 * Shows a paged list of announcements from the homepage_announcementlist endpoint with type "5",
 * with pull-to-refresh and load-more. Pull-to-refresh and visibility changes reset page to 0,
 * load-more increments it, and each then calls Request, which hands the query and the handler to
 * ToolUtil.interquery with code 1. Case 1 of the handler stops whichever spinner is running, then
 * replaces the adapter's rows when page is 0 or appends them otherwise. isFirst holds back
 * visibility reloads until the first reply has arrived.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.MessagesystemAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.AnnouncementlistRuselt;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.google.gson.Gson;
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class fragments_Cashback extends Fragment implements OnRefreshListener, OnLoadmoreListener {
    /**
     * Zero-based: 0 is the first page and the signal for the handler to replace rather than
     * append.
     */
    private int page = 0;
    private int pagesize = 10;
    private RefreshLayout mRefreshLayout;
    private ListView lv_bindingban;
    private MessagesystemAdapter mMessagesystemAdapter;
    private String id;
    private Map<String, Object> data;
    private String token;
    private ToolUtil tu;
    private LinearLayout nodata;
    private boolean isFirst=false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle Bundle) {
        View ui = inflater.inflate(R.layout.fragments_system, null);
        return ui;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nodata = view.findViewById(R.id.nodata);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.machineList_system);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        lv_bindingban = view.findViewById(R.id.lv_system);
        mMessagesystemAdapter = new MessagesystemAdapter(getContext());
        lv_bindingban.setAdapter(mMessagesystemAdapter);
        id = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        // The first load uses page 0; case 1 of the handler hides the wait dialog.
        Request(page);
        Alert.showWait(getActivity(), "");

    }
    public void Request(int page) {
        // A fresh map and ToolUtil per call; page goes as a string, pagesize as an integer.
        data = new HashMap<>();
        tu = new ToolUtil();
        data.put("id", id);
        data.put("page", page + "");
        data.put("pagesize", pagesize);
        data.put("token", token);
        data.put("type", "5");
        tu.interquery(UrlManager.homepage_announcementlist, data, handler, 1);
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    isFirst=true;
                    Alert.hidelWait();
                    // Called before checkCode, so the refresh or load-more spinner stops even when
                    // the reply's code fails.
                    refreshOrLoadComplete();
                    ReturnJson rjs = (ReturnJson) msg.obj;
                    if (tu.checkCode(getContext(), rjs)) {
                        AnnouncementlistRuselt homePageResult = new Gson().fromJson(rjs.getReturndata().toString(), AnnouncementlistRuselt.class);
                        //刷新
                        if (page == 0) {
                            // An empty first page shows the nodata view and a non-empty one hides
                            // it; later empty pages append nothing and leave nodata as it was.
                            if (homePageResult.list.length==0) {
                                nodata.setVisibility(View.VISIBLE);
                            }else{
                                nodata.setVisibility(View.GONE);
                            }
                            mMessagesystemAdapter.setResults(homePageResult.list);
                            //加载
                        } else {
                            mMessagesystemAdapter.addResults(homePageResult.list);
                        }
                    }
                    break;
                default:
                    break;

            }
        }
    };

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        Request(page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Incremented before the request, for example from 0 to 1 on the first load-more, and not
        // rolled back if the reply fails its check.
        page++;
        Request(page);
    }

    private void refreshOrLoadComplete() {
        // Finishes whichever of refresh or load-more is active, or both; if neither is active,
        // nothing happens.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();//传入false表示刷新失败
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore(); //传入false表示刷新失败
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every hint change, shown or hidden, once the first reply is in, and restarts
        // from page 0.
        if(isFirst){
            LogUtils.e("刷新","切换刷新");
            page = 0;
            Request(page);
        }
    }
}

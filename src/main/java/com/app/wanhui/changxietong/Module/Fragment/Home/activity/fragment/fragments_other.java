/*
 * Shows a paged list of announcements requested with type "4" from
 * UrlManager.homepage_announcementlist, ten per page, through a HelpcenterAdapter in a
 * pull-to-refresh list. The view requests page 0 as soon as it is built and shows a wait that the
 * reply closes. Later loads from pull-to-refresh, load-more, the refresh button and, after the
 * first reply, visibility changes all pass through Request with message code 1. The handler field
 * stops the animations, then replaces or appends rows depending on the page field, which every
 * path sets before requesting.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.HelpcenterAdapter;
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

/**
 * 其它
 */

public class fragments_other extends Fragment implements OnRefreshListener, OnLoadmoreListener,View.OnClickListener {


    private RefreshLayout mRefreshLayout;

    private ListView lv_bindingban;
    private HelpcenterAdapter mMessagesystemAdapter;

    private String id;

    private String token;
    private Map<String, Object> data;
    private ToolUtil tu;

    /**
     * Zero-based index of the page last asked for; a rejected reply after load-more steps it back.
     */
    private int page=0;
    private   LinearLayout nodata;
    /**
     * Ten rows per request, sent as an Integer while page goes as a String.
     */
    private int pagesize=10;
    /**
     * Flips to true on the first reply, whether or not checkCode accepts it.
     */
    private boolean isFirst=false;
    private Button Btu_Refresh;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ui = inflater.inflate(R.layout.fragments_system, null);
        return ui;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.machineList_system);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        nodata=(LinearLayout) view.findViewById(R.id.nodata);

        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.machineList_system);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        lv_bindingban = (ListView) view.findViewById(R.id.lv_system);

        mMessagesystemAdapter = new HelpcenterAdapter(getContext());

        lv_bindingban.setAdapter(mMessagesystemAdapter);


        // Both values are read before the first Request so it carries them; a missing key gives
        // null.
        id =getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE)
                .getString("id", null);
        token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE)
                .getString("token", null);

         // Looked up by Btu_Refreshs, the id onClick checks.
         Btu_Refresh=(Button) view.findViewById(R.id.Btu_Refreshs);
        Btu_Refresh.setOnClickListener(this);

        // Runs on view creation; the following showWait is closed by Alert.hidelWait in the
        // handler.
        Request(page);
        Alert.showWait(getActivity(), "");
    }

    /**
     * Creates a new map and ToolUtil each time; checkCode in the handler runs on the last one
     * created. The 1 handed to interquery is the what value handleMessage matches.
     */
    public void Request(int page) {
        data = new HashMap<String, Object>();
        tu = new ToolUtil();

        data.put("id", id);
        data.put("page", page+"");
        data.put("pagesize", pagesize);
        data.put("token", token);
        data.put("type", "4");
        tu.interquery(UrlManager.homepage_announcementlist, data, handler, 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page=0;
        Request(page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        Request(page);
    }

    /**
     * Ends a running refresh or load-more animation; the handler calls it before checking the
     * reply, so a rejection also ends it.
     */
    private void refreshOrLoadComplete() {
        if(mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }

        if(mRefreshLayout.isLoading()){
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * 首次加载完成(isFirst)后,每次可见状态变化都重新请求第一页
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirst) {
            LogUtils.e("刷新","切换刷新");
            // Page 0 makes the reply replace the rows and recheck the empty view.
            page=0;
            Request(page);
        }

    }

    /**
     * new Handler() uses the looper of the thread that creates the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msgs) {
            switch (msgs.what) {
                case 1:
                    isFirst=true;
                    Alert.hidelWait();
                    refreshOrLoadComplete();
                    ReturnJson rjs=(ReturnJson) msgs.obj;
                    // The branches use page as it stands at reply time. An accepted page 0
                    // replaces the rows and shows the empty view only for an empty list; any later
                    // page is appended.
                    if(tu.checkCode(getContext(),rjs)){
                        Gson gson=new Gson();
                        AnnouncementlistRuselt homePageResult= gson.fromJson(rjs.getReturndata().toString(), AnnouncementlistRuselt.class);
                        if(page==0){
                            if(homePageResult.list.length==0){
                                nodata.setVisibility(View.VISIBLE);
                            }else {
                                nodata.setVisibility(View.GONE);
                            }
                            mMessagesystemAdapter.setResults(homePageResult.list);
                        }else {
                            mMessagesystemAdapter.addResults(homePageResult.list);
                        }
                    } else if (page > 0) {
                        page--;
                    }
                    break;
            }
        }

        ;
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.Btu_Refreshs:
                Alert.showWait(getActivity(), "");
                // The request waits 500 ms; the reply closes the wait shown just before.
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=0;
                        Request(page);
                    }
                }, 500);
                break;
        }
    }
}

/*
 * Shows a paged list from the rateRecord address in a ListView backed by CompletedAdapter, with
 * status "0" and 30 rows per page. Pages are numbered from 0. Pull-to-refresh, the refresh button,
 * a RESULT_OK activity result and visibility changes all reload page 0, while load-more asks for
 * the next page. Every request goes through Request, and replies arrive on the handler as message
 * 1. The handler ends the refresh or load-more animation, then replaces the list on page 0 or
 * appends on later pages. The page field links the two sides: callers set it before Request, and
 * the handler reads it to choose replace or append.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.CompletedAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.RateRecordResults;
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

public class fragment_Myundone extends Fragment implements OnRefreshListener, OnLoadmoreListener, View.OnClickListener {
    public static final int OPEN_LOGIN_PAGE_REQUEST_CODE = 1001;
    private CompletedAdapter unreviewedAdapter;
    private RefreshLayout mRefreshLayout;
    private ListView lv_unreviewed;
    /**
     * Zero-based. A value of 0 makes the handler replace the list and set the empty-state layout;
     * any higher value appends.
     */
    private int page = 0;
    private int pagesize = 30;
    private LinearLayout nodata;
    private String id;
    private String token;
    private Map<String, Object> data;
    private ToolUtil tu;
    private Button Btu_Refresh;
    private boolean isFirst = false;
    /**
     * Holds the most recent accepted reply and is overwritten on each one.
     */
    private RateRecordResults homePageResult;
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils.e("fragment_Myundone","handleMessage(fragment_Myundone.java:109)"+"11111111");
                    // Any reply, accepted or not, enables the reloads in setUserVisibleHint.
                    isFirst = true;
                    Alert.hidelWait();
                    // Read before refreshOrLoadComplete ends the load-more state, so the rollback
                    // below can still tell that this reply answered a load-more.
                    boolean wasLoading = mRefreshLayout.isLoading();
                    refreshOrLoadComplete();
                    ReturnJson rjs = (ReturnJson) msg.obj;
                    if (tu.checkCode(getContext(), rjs)) {
                        homePageResult = new Gson().fromJson(rjs.getReturndata().toString(), RateRecordResults.class);
                        // Uses the page field as it stands when the reply arrives. For example, a
                        // load-more from page 0 has already set it to 1, so the rows are appended.
                        if (page == 0) {
                            if (homePageResult.back_list.length == 0) {
                                nodata.setVisibility(View.VISIBLE);
                            } else {
                                nodata.setVisibility(View.GONE);
                            }
                            unreviewedAdapter.setResults(homePageResult.back_list);
                        } else {
                            unreviewedAdapter.addResults(homePageResult.back_list);
                        }
                    } else if (wasLoading && page > 0) {
                        page = page - 1;
                    }
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ui = inflater.inflate(R.layout.layout_or2, null);
        return ui;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nodata = (LinearLayout) view.findViewById(R.id.nodata);
        Btu_Refresh = (Button) view.findViewById(R.id.Btu_Refresh);
        Btu_Refresh.setOnClickListener(this);
        lv_unreviewed = (ListView) view.findViewById(R.id.lv_dailylists);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.massage_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        unreviewedAdapter = new CompletedAdapter(getActivity());
        lv_unreviewed.setAdapter(unreviewedAdapter);
        data = new HashMap<>();
        tu = new ToolUtil();
        // Read once here. Every later Request reuses these two values rather than rereading
        // preferences.
        id = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        Request(page);
    }

    /**
     * The parameter shadows the field, and every caller sets the field first, so the handler
     * judges the reply by the same page that was sent. Each call makes a new map and ToolUtil.
     * Page is sent as a string and pagesize as an integer.
     */
    private void Request(int page) {
        data = new HashMap<>();
        tu = new ToolUtil();
        data.put("id", id);
        data.put("status", "0");
        data.put("page", "" + page);
        data.put("pagesize", pagesize);
        data.put("token", token);
        tu.interquery(UrlManager.rateRecord, data, handler, 1);
    }

    /**
     * Ends whichever of the refresh and load-more animations is running. The handler calls this
     * before looking at the reply, so the animation stops even when checkCode rejects it.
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
    public void onRefresh(RefreshLayout refreshlayout) {
        // Going back to page 0 makes the reply replace the list rather than append to it.
        page = 0;
        Request(page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page number advances before the reply arrives and is rolled back if checkCode
        // rejects the load-more reply.
        page = page + 1;
        Request(page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code only. Any activity this fragment started for a result that
        // returns RESULT_OK reloads page 0, whatever request code it used.
        switch (resultCode) {
            case Activity.RESULT_OK:
                LogUtils.e("回转","1");
                page = 0;
                Request(page);
                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Btu_Refresh:
                Alert.showWait(getActivity(), "");
                // Reloads from page 0 after 500 ms, replacing the list.
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        Request(page);
                    }
                }, 500);
                break;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirst) {
            LogUtils.e("刷新", "切换刷新");
            page = 0;
            Request(page);
        }

    }
}

/*
 * Shows a paged list of rate records fetched from the rateRecord endpoint with status 1, thirty
 * rows per page, counting pages from 0. Every load goes through Request, which sends id, token,
 * page and pagesize; ToolUtil delivers the reply to the handler as message 1. The handler stops
 * the wait dialog and the refresh or load-more animation, then replaces the list for page 0 or
 * appends for later pages. Pull-to-refresh, the retry button, a returning activity and a
 * visibility change all reset the shared page field to 0 before requesting, while load-more
 * increments it.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment;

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

public class fragment_Completed extends Fragment implements OnRefreshListener, OnLoadmoreListener, View.OnClickListener {
    public static final int OPEN_LOGIN_PAGE_REQUEST_CODE = 1001;

    private RefreshLayout mRefreshLayout;
    private ListView lv_unreviewed;
    //适配器
    private CompletedAdapter unreviewedAdapter;
    private LinearLayout nodata;
    private Button Btu_Refresh;

    private ToolUtil tu;
    private Map<String, Object> data;
    private String id, token;
    /**
     * Index of the page last asked for; the handler reads this field, not the Request argument, to
     * decide between replacing and appending.
     */
    private int page = 0;
    private int pagesize = 30;

    //判断是否第一次进来
    private boolean isFirst = false;
    private RateRecordResults homePageResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters from the XML are not applied
        // here.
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
        //刷新加载框监听事件
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        fragment_Completed fragmentRelativePublish = new fragment_Completed();
        unreviewedAdapter = new CompletedAdapter(getActivity());
        lv_unreviewed.setAdapter(unreviewedAdapter);
        data = new HashMap<>();
        tu = new ToolUtil();
        // Both values come from the "Login" preferences and are null when a key is missing; they
        // are read once here and reused by every later Request.
        id = getActivity().getSharedPreferences("Login",
                Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login",
                Context.MODE_PRIVATE).getString("token", null);
        // First load happens as soon as the view exists, with page still 0, so the reply replaces
        // the empty adapter.
        Request(page);
    }

    /***********
     * 请求数据
     ***********/
    private void Request(int page) {
        // A fresh map and ToolUtil are built per call, so parameters from an earlier request never
        // leak into this one.
        data = new HashMap<>();
        tu = new ToolUtil();
        data.put("id", id);
        data.put("status", "1");
        data.put("page", "" + page);
        data.put("pagesize", pagesize);
        data.put("token", token);
        tu.interquery(UrlManager.rateRecord, data, handler, 1);
    }

    /**
     * 下拉刷新、上拉加载完毕
     **/
    private void refreshOrLoadComplete() {
        // Called on every reply, success or failure, so whichever spinner the user started is
        // always stopped.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 0 makes the handler take the replace branch and re-evaluate the empty-state
        // view.
        page = 0;
        Request(page);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Incremented before the request; if the reply fails the handler steps it back down.
        page++;
        Request(page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only a RESULT_OK result triggers a reload from page 0.
        if (resultCode == getActivity().RESULT_OK) {
            LogUtils.e("回转", "1");
            page = 0;
            Request(page);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Btu_Refresh:
                Alert.showWait(getActivity(), "");
                // The list is reloaded from page 0 500 ms after the wait dialog appears. The
                // handler hides the dialog when the reply arrives.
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
        // isFirst turns true only after the first reply, so this hook, which can run before the
        // view is set up, does not request early; once set, it reloads on both showing and hiding.
        if (isFirst) {
            LogUtils.e("刷新", "切换刷新");
            page = 0;
            Request(page);

        }

    }

    /********
     * 请求接口返回
     ********/
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Marks that a reply has been handled, which enables reloads from
                    // setUserVisibleHint.
                    isFirst = true;
                    Alert.hidelWait();
                    refreshOrLoadComplete();
                    ReturnJson rjs = (ReturnJson) msg.obj;
                    // checkCode decides whether the reply carries usable data; only then is
                    // returndata parsed as RateRecordResults.
                    if (tu.checkCode(getContext(), rjs)) {
                        homePageResult = new Gson().fromJson(rjs.getReturndata().toString(), RateRecordResults.class);
                        if (page == 0) {
                            if (homePageResult.back_list.length == 0) {
                                // The empty-state view is only updated for page 0; an empty later
                                // page just appends nothing.
                                nodata.setVisibility(View.VISIBLE);
                            } else {
                                nodata.setVisibility(View.GONE);
                            }
                            unreviewedAdapter.setResults(homePageResult.back_list);

                        } else {
                            unreviewedAdapter.addResults(homePageResult.back_list);

                        }
                    } else if (page > 0) {
                        page--;
                    }
                    break;
            }
        }
    };
}

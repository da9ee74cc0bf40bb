/*
 * Lists team subordinates fetched from the OrganizationManagement endpoint, ten per page,
 * optionally filtered by a search keyword. Request rebuilds the parameters on every call,
 * re-reading id and token from the "Login" preferences, and ToolUtil hands the reply to the
 * handler as message 1. The handler hides the wait dialog, parses the reply as IndexResult and
 * either replaces the list (and toggles the empty-state view) when the page field is 1, or appends
 * otherwise. The search button, the retry button and visibility changes all trigger a new request,
 * and each request carries the last keyword entered.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.new_MysubordinatesAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.IndexResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.google.gson.Gson;
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 代团队下级
 */
public class fragment_Datuansubordinate extends Fragment implements View.OnClickListener {

    private ListView lv_dailylists;
    private RefreshLayout mRefreshLayout;
    private LinearLayout nodata;
    private Button Btu_Refresh;

    //适配器
    private new_MysubordinatesAdapter mAdapter;

    private ToolUtil tu;
    private Map<String, Object> data;
    private String id, token;
    /**
     * One-based page number checked by the handler; in this class the field is only ever assigned
     * 1, so replies take the replace branch.
     */
    private int page = 1;
    private int pagesize = 10;
    private LinearLayout Li_Inquire;  //查询
    private EditText ed_Content; //搜索栏
    //判断是否第一次进来
    private boolean isFirst = false;

    /**
     * Stays set after a search, so later refreshes and visibility reloads keep filtering by it; an
     * empty string is sent when nothing was searched.
     */
    private String keyword = ""; //搜索内容

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ui = inflater.inflate(R.layout.layout_1, null);
        // These preference reads are repeated in onViewCreated and in Request; the values Request
        // reads are the ones actually sent.
        id = getActivity().getSharedPreferences("Login",
                Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login",
                Context.MODE_PRIVATE).getString("token", null);
        return ui;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Li_Inquire = (LinearLayout) view.findViewById(R.id.Li_Inquire);//查询Li_Inquire
        Li_Inquire.setOnClickListener(this);
        ed_Content = (EditText) view.findViewById(R.id.ed_Content);//搜索栏
        id = getActivity().getSharedPreferences("Login",
                Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login",
                Context.MODE_PRIVATE).getString("token", null);
        nodata = (LinearLayout) view.findViewById(R.id.nodata);
        Btu_Refresh = (Button) view.findViewById(R.id.Btu_Refresh);
        Btu_Refresh.setOnClickListener(this);
        lv_dailylists = (ListView) view.findViewById(R.id.lv_dailylists);
        mAdapter = new new_MysubordinatesAdapter(getActivity());
        lv_dailylists.setAdapter(mAdapter);

        id = getActivity().getSharedPreferences("Login",
                Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login",
                Context.MODE_PRIVATE).getString("token", null);
        LogUtils.e("fragment_Mysubordinate", "onViewCreated(fragment_Mysubordinate.java:87)" + id);
        LogUtils.e("fragment_Mysubordinate", "onViewCreated(fragment_Mysubordinate.java:88)");
        // The request is started before the wait dialog is shown; the dialog is hidden when the
        // handler processes the reply.
        Request(page);
        Alert.showWait(getActivity(), "");
    }

    /***********
     * 请求数据
     ***********/
    public void Request(int page) {
        // Re-reading id and token on each call means a login change saved to the preferences is
        // picked up by the next request.
        data = new HashMap<>();
        tu = new ToolUtil();
        id = getActivity().getSharedPreferences("Login",
                Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login",
                Context.MODE_PRIVATE).getString("token", null);
        data.put("id", id);
        data.put("token", token);
        data.put("page", "" + page);
        data.put("pagesize", pagesize);
        // The keyword field, not the edit text, is sent, so typing without pressing search does
        // not change the results.
        data.put("keyword", keyword);
        //团队管理
        tu.interquery(UrlManager.OrganizationManagement, data, handler, 1);
    }

    /**
     * 下拉刷新、上拉加载完毕
     **/
    private void refreshOrLoadComplete() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Li_Inquire: //查询
                // The text is trimmed, so input made only of spaces sends an empty keyword;
                // Request(1) leaves the page field alone, which is already 1, so the reply
                // replaces the list.
                keyword = ed_Content.getText().toString().trim();
                Request(1);
                break;
            case R.id.Btu_Refresh:
                Alert.showWait(getActivity(), "");
                // The current page is re-requested 500 ms later, on the UI thread through the
                // button's message queue, unless the fragment has left its screen by then.
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            Request(page);
                        }
                    }
                }, 500);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isFirst is set only by the handler, so no reload happens before the first reply;
        // afterwards every visibility change, shown or hidden, reloads page 1.
        if (isFirst) {
            LogUtils.e("刷新", "切换刷新");
            page = 1;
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
                    // Set even when the reply fails, so visibility reloads start working after any
                    // first reply.
                    isFirst = true;
                    Alert.hidelWait();
                    ReturnJson rjs = (ReturnJson) msg.obj;
                    // When checkCode rejects the reply, the list and empty-state view stay as they
                    // were.
                    if (tu.checkCode(getContext(), rjs)) {
                        com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.IndexResult homePageResult = new Gson().fromJson(rjs.getReturndata().toString(), com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.IndexResult.class);
                        LogUtils.e("changd", homePageResult.arylist.length + "");
                        if (page == 1) {
                            // An empty first page shows the empty-state layout; any rows hide it
                            // again.
                            if (homePageResult.arylist.length == 0) {
                                nodata.setVisibility(View.VISIBLE);
                            } else {
                                nodata.setVisibility(View.GONE);
                            }
                            mAdapter.setResults(homePageResult.arylist);
                        } else {
                            // Append branch, reached only if the page field is not 1 when the
                            // reply arrives.
                            mAdapter.addResults(homePageResult.arylist);
                        }
                    }
                    break;
            }
        }
    };
}

/*
 * Shows a searchable list in a ListView backed by MysubordinatesAdapter, loaded from the
 * partner_agentmanagement address. onViewCreated binds the views, sends the first request and
 * shows a wait dialog. Every request goes through Request, which rebuilds the query from the saved
 * login, the fixed page size and the current keyword. The handler hides the dialog. When
 * tu.checkCode accepts the reply, it sets the adapter's rows and shows or hides the empty-state
 * layout. The search row, the refresh button and visibility changes all call Request again.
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

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.MysubordinatesAdapter;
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

public class fragment_Mysubordinate extends Fragment implements View.OnClickListener {
    private MysubordinatesAdapter mAdapter;
    private RefreshLayout mRefreshLayout;
    private ListView lv_dailylists;
    /**
     * In this class this field only ever holds 1. Because of that the handler always takes its
     * first-page branch, and each accepted reply replaces the adapter's rows.
     */
    private int page = 1;
    private int pagesize = 10;
    private LinearLayout nodata;
    private String id;
    private String token;
    private Map<String, Object> data;
    private ToolUtil tu;
    private Button Btu_Refresh;
    /**
     * Becomes true on the first reply, whether it is accepted or not. Until then
     * setUserVisibleHint sends nothing, so no reply can reach the handler before onViewCreated has
     * created mAdapter and bound nodata.
     */
    private boolean isFirst = false;
    /**
     * Starts empty, so the first load is unfiltered. It is sent with every later request,
     * including refreshes and visibility reloads, until the next search tap replaces it.
     */
    private String keyword="";
    private LinearLayout Li_Inquire;
    private EditText ed_Content;
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    isFirst = true;
                    Alert.hidelWait();
                    ReturnJson rjs = (ReturnJson) msg.obj;
                    if (tu.checkCode(getContext(), rjs)) {
                        IndexResult homePageResult = new Gson().fromJson(rjs.getReturndata().toString(), IndexResult.class);
                        LogUtils.e("changd",""+homePageResult.arylist.length);
                        // On page 1 the empty-state layout is visible exactly when arylist is
                        // empty. For example, a reply with 0 rows shows it and clears the list,
                        // and a reply with 4 rows hides it.
                        if (page == 1) {
                            if (homePageResult.arylist.length == 0) {
                                nodata.setVisibility(View.VISIBLE);
                            } else {
                                nodata.setVisibility(View.GONE);
                            }
                            mAdapter.setResults(homePageResult.arylist);
                        } else {
                            mAdapter.addResults(homePageResult.arylist);
                        }
                    }
                    break;
            }
        }
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ui= inflater.inflate(R.layout.layout_1,null);
        id = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        return ui;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Li_Inquire = (LinearLayout) view.findViewById(R.id.Li_Inquire);
        Li_Inquire.setOnClickListener(this);
        ed_Content = (EditText) view.findViewById(R.id.ed_Content);
        id = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        nodata = (LinearLayout) view.findViewById(R.id.nodata);
        Btu_Refresh = (Button) view.findViewById(R.id.Btu_Refresh);
        Btu_Refresh.setOnClickListener(this);
        lv_dailylists = (ListView) view.findViewById(R.id.lv_dailylists);
        mAdapter = new MysubordinatesAdapter(getActivity());
        lv_dailylists.setAdapter(mAdapter);
        id = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        LogUtils.e("fragment_Mysubordinate","onViewCreated(fragment_Mysubordinate.java:87)"+id);
        LogUtils.e("fragment_Mysubordinate","onViewCreated(fragment_Mysubordinate.java:88)");
        // The request is sent before the dialog is shown, and the handler hides the dialog when
        // the reply arrives.
        Request(page);
        Alert.showWait(getActivity(), "");
    }

    /**
     * The parameter shadows the field, so Request(1) from the search tap asks for page 1 without
     * touching the field. Each call makes a new map and ToolUtil and rereads id and token from
     * preferences. Page is sent as a string, while type and pagesize are sent as integers.
     */
    public void Request(int page) {
        data = new HashMap<>();
        tu = new ToolUtil();
        id = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        data.put("id", id);
        data.put("type", 1);
        data.put("page", "" + page);
        data.put("pagesize", pagesize);
        data.put("token", token);
        data.put("keyword",keyword);
        tu.interquery(UrlManager.partner_agentmanagement, data, handler, 1);
    }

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
            case R.id.Li_Inquire:
                // For example, "  abc " becomes "abc". A blank box gives an empty keyword, which
                // removes the filter for this and later requests.
                keyword = ed_Content.getText().toString().trim();
                Request(1);
                break;
            case R.id.Btu_Refresh:
                Alert.showWait(getActivity(), "");
                // The request goes out 500 ms after the wait dialog appears, unless the fragment has
                // left its screen by then; the handler hides the dialog when the reply arrives.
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
        if (isFirst) {
            LogUtils.e("刷新", "切换刷新");
            page = 1;
            Request(page);
        }
    }
}

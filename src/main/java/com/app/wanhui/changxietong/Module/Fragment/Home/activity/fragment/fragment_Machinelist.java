/*
 * Requests a paged list of machines for the goods id in MyData from the machinelist endpoint,
 * sending the user id and token saved under Login. The first view, pull-to-refresh, load-more, the
 * refresh button and visibility changes after the first reply all call Request with the current
 * page. Every reply goes to one handler with what == 1. That handler closes the wait dialog and
 * any refresh or load-more spinner, then runs the code check on the reply.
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

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.MachinelistAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MachineListResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.MyData;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class fragment_Machinelist extends Fragment implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    private ToolUtil tu;
    private LinearLayout nodata;
    private RefreshLayout mRefreshLayout;
    /**
     * Zero-based page index. Refresh and visibility reloads reset it to 0, and load-more raises it
     * by one before sending.
     */
    private int page = 0;
    private int pagesize = 10;
    private Button Btu_Refresh;
    private String id, token;
    private Map<String, Object> data;
    private MachineListResult machineListResult;
    private ListView lv_machinelist;
    private MachinelistAdapter machinelistAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ui = inflater.inflate(R.layout.fragment_machinelist, null);
        return ui;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nodata = (LinearLayout) view.findViewById(R.id.nodata);
        Btu_Refresh = (Button) view.findViewById(R.id.Btu_Refresh);
        Btu_Refresh.setOnClickListener(this);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.machineList_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        lv_machinelist = (ListView) view.findViewById(R.id.lv_machinelist);
        machinelistAdapter = new MachinelistAdapter(getActivity());
        lv_machinelist.setAdapter(machinelistAdapter);
        data = new HashMap<>();
        tu = new ToolUtil();
        id = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        // The first load starts only after the map, ids and tool object are set; its reply turns
        // on visibility reloads.
        Request(page);
    }

    private void Request(int page) {
        data.put("id", id);
        data.put("token", token);
        // goods_id is read from the static MyData on every request, so a value changed elsewhere
        // applies from the next request onward.
        data.put("goods_id", MyData.goods_id);
        data.put("page", page + "");
        data.put("pagesize", pagesize);
        // No sequence tag is attached here, so the handler receives every reply, including replies
        // to older requests.
        tu.interquery(UrlManager.machinelist, data, handler, 1);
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
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        Request(page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page moves forward before the request and stays there whatever the reply says.
        page++;
        Request(page);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Btu_Refresh:
                Alert.showWait(getActivity(), "");
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This sends the current page rather than page 0. After two load-more
                        // calls, for example, the button requests page 2.
                        Request(page);
                    }
                }, 500);
                break;
        }
    }

    private boolean isFirst = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isFirst is false until a reply arrives, so visibility calls before then do nothing.
        // After that, each call reloads page 0, whatever the visibility value.
        if (isFirst) {
            LogUtils.e("刷新", "切换刷新");
            page = 0;
            Request(page);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // This is set on every reply, including one that fails the code check.
                    isFirst = true;
                    Alert.hidelWait();
                    // This finishes whichever gesture started the request; if neither is running,
                    // it does nothing.
                    refreshOrLoadComplete();
                    ReturnJson rjs = (ReturnJson) message.obj;
                    if (tu.checkCode(getContext(), rjs)) {
                    }
                    break;
            }
        }
    };
}

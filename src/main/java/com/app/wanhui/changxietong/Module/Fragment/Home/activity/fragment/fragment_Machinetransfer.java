/*
 * Lists machines from the machinetransfer endpoint a page at a time, filtered by a keyword, and
 * opens DrawablemachineActivity with type 1 for the chosen row. Each trigger (first view,
 * pull-to-refresh, load-more, search, the refresh button, visibility changes) updates page and
 * calls Request. Request numbers each call and forwards only the newest reply into the shared
 * handler. On a good reply, the handler resets the adapter for page 0 or appends for later pages.
 * A failed load-more moves page back. The selected index lives in the adapter's static
 * selectPosition, which onClick reads.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.DrawablemachineActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.MachinetransferAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MachinetransferResult;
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
 * 机器调拨列表
 */
public class fragment_Machinetransfer extends Fragment implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    private ToolUtil tu;
    private EditText ed_machine_name;
    private LinearLayout Li_machine_sousuo;
    private LinearLayout nodata;
    private RefreshLayout mRefreshLayout;
    /**
     * Zero-based page index. The refresh, search, button and visibility paths set it to 0, and
     * load-more increments it before the request is built.
     */
    private int page = 0;
    private int pagesize = 10;
    /**
     * This keyword goes with every request. It changes only when search is pressed, so refresh and
     * load-more keep using the last search.
     */
    private String keyword = "";
    private Button Btu_Refresh;
    private String id, token;
    private Map<String, Object> data;
    private MachinetransferResult machineListResult;
    private ListView lv_machinetransfer;
    private MachinetransferAdapter machinetransferAdapter;
    private LinearLayout Ll_Selectmachine;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ui = inflater.inflate(R.layout.fragment_machinetransfer, null);
        return ui;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Li_machine_sousuo = (LinearLayout) view.findViewById(R.id.Li_machine_sousuo);
        Li_machine_sousuo.setOnClickListener(this);
        ed_machine_name = (EditText) view.findViewById(R.id.ed_machine_name);
        nodata = (LinearLayout) view.findViewById(R.id.nodata);
        Btu_Refresh = (Button) view.findViewById(R.id.Btu_Refresh);
        Btu_Refresh.setOnClickListener(this);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.machineList_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        data = new HashMap<>();
        tu = new ToolUtil();
        // Read from the Login preferences each time the view is created; an absent key leaves
        // null, which is sent unchanged.
        id = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        lv_machinetransfer = (ListView) view.findViewById(R.id.lv_machinetransfer);
        machinetransferAdapter = new MachinetransferAdapter(getActivity());
        lv_machinetransfer.setAdapter(machinetransferAdapter);
        Ll_Selectmachine = (LinearLayout) view.findViewById(R.id.Ll_Selectmachines);
        Ll_Selectmachine.setOnClickListener(this);
        lv_machinetransfer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The static selectPosition is the only record of the choice; redrawing the list
                // lets the rows show the new selection.
                MachinetransferAdapter.selectPosition = position;
                machinetransferAdapter.notifyDataSetChanged();
            }
        });
        // The initial load runs after all fields it needs are set up, and its reply enables the
        // visibility reloads.
        Request(page);
    }

    private int requestSeq = 0;

    /**
     * Each call rewrites all five keys of the reused map, so nothing from an earlier request
     * remains. The reply is matched in the handler by what == 1, unless a later request was sent.
     */
    private void Request(int page) {
        data.put("id", id);
        data.put("token", token);
        data.put("page", page + "");
        data.put("pagesize", pagesize);
        data.put("keyword", keyword);
        // Each request gets a strictly larger number. If a load-more sends seq 5 and a search
        // sends seq 6 before reply 5 returns, reply 5 fails the equality check and is ignored.
        final int seq = ++requestSeq;
        tu.interquery(UrlManager.machinetransfer, data, new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (seq == requestSeq) {
                    // The reply is handed over by a direct call instead of a new message, so it is
                    // handled immediately on the wrapper's looper thread.
                    handler.handleMessage(message);
                }
            }
        }, 1);
    }

    /**
     * Called for every reply to the latest request, including rejected ones, so a running refresh
     * or load-more gesture always finishes.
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
        // Going back to page 0 makes the handler replace the list instead of appending.
        page = 0;
        Request(page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advanced ahead of the reply. The handler decrements it if the reply fails the check, so
        // a failed page 4 leaves page at 3.
        page++;
        Request(page);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Ll_Selectmachines:
                if (MachinetransferAdapter.selectPosition != -1) {
                    // selectPosition is used as an index into results. The row's id is sent as
                    // position and its name_background as name, with type 1 where the callback
                    // list sends 2.
                    String position = machinetransferAdapter.results[machinetransferAdapter.selectPosition].getId();
                    Intent intent=new Intent(getActivity(), DrawablemachineActivity.class);
                    intent.putExtra("type","1");
                    intent.putExtra("position",position);
                    intent.putExtra("name",machinetransferAdapter.results[machinetransferAdapter.selectPosition].getName_background());
                    startActivity(intent);
                } else {
                    // -1 means nothing is selected; a toast is shown and no activity starts.
                    Toast.makeText(getActivity().getApplicationContext(), "请选择", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.Li_machine_sousuo:
                // The trimmed input becomes the keyword for all later requests, and page 0 makes
                // the search results replace the list.
                keyword = ed_machine_name.getText().toString().trim();
                page = 0;
                Request(page);
                break;
            case R.id.Btu_Refresh:
                // The wait dialog stays up until the handler receives a reply. The request is
                // delayed 500 ms and reloads page 0.
                Alert.showWait(getActivity(), "");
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

    private boolean isFirst = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isFirst is false until the first reply, so early visibility calls send nothing. Later,
        // any call, visible or hidden, reloads page 0.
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
                    // Set on any reply to the latest request, which turns on the visibility
                    // reloads.
                    isFirst = true;
                    Alert.hidelWait();
                    // Captured before refreshOrLoadComplete clears the loading state; otherwise
                    // the failure branch could never detect a load-more.
                    boolean loadingMore = mRefreshLayout.isLoading();
                    refreshOrLoadComplete();
                    ReturnJson rjs = (ReturnJson) message.obj;
                    if (tu.checkCode(getContext(), rjs)) {
                        machineListResult = new Gson().fromJson(rjs.getReturndata().toString(), MachinetransferResult.class);
                        // page is the newest request's page, which this reply belongs to because
                        // stale replies never reach here.
                        if (page == 0) {
                            // Only an empty first page shows the no-data view and hides the select
                            // bar; empty later pages leave the list as it is.
                            if (machineListResult.list.length == 0) {
                                nodata.setVisibility(View.VISIBLE);
                                Ll_Selectmachine.setVisibility(View.GONE);
                            } else {
                                nodata.setVisibility(View.GONE);
                                Ll_Selectmachine.setVisibility(View.VISIBLE);
                            }
                            machinetransferAdapter.setResults(machineListResult.list);
                        } else {
                            machinetransferAdapter.addResults(machineListResult.list);
                        }
                    } else if (loadingMore && page > 0) {
                        // This reverts onLoadmore's increment so the same page is requested next
                        // time; e.g. failing on page 2 leaves page at 1, and the next load-more
                        // asks for 2 again.
                        page--;
                    }
                    break;
            }
        }
    };
}

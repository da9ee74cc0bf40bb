/*
 * Shows a paged, searchable list of machines from the machinetransfer endpoint and lets the user
 * pick one to open DrawablemachineActivity with type 2. Every load path (first view,
 * pull-to-refresh, load-more, search, the refresh button, visibility changes) sets page and calls
 * Request. Request tags each call with a sequence number, so only the newest reply reaches the
 * shared handler. The handler replaces the adapter rows for page 0 and appends them for later
 * pages. It moves page back by one when a load-more reply fails the code check. The chosen row is
 * held in the adapter's static selectPosition.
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
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.XMachinecallbackAdapter;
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

public class fragment_Machinecallback extends Fragment implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    private ToolUtil tu;
    private EditText ed_machine_name;
    private LinearLayout Li_machine_sousuo;
    private LinearLayout nodata;
    private RefreshLayout mRefreshLayout;
    /**
     * Zero-based page sent to the server. Refresh, search, the refresh button and visibility
     * reloads set it to 0, and each load-more raises it by one before the request goes out.
     */
    private int page = 0;
    private int pagesize = 10;
    /**
     * Search text sent with every request. It is empty until the search button is pressed and then
     * kept, so later refreshes and load-more calls stay within the last search.
     */
    private String keyword = "";
    private Button Btu_Refresh;
    private String id, token;
    private Map<String, Object> data;
    private MachinetransferResult machineListResult;
    private ListView lv_machinetransfer;
    private XMachinecallbackAdapter machinecallbackAdapter;
    private LinearLayout Ll_Selectmachines;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ui=inflater.inflate(R.layout.fragment_machinecallback,null);
        return ui;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Li_machine_sousuo = (LinearLayout) view.findViewById(R.id.Li_machine_sousuos);
        Li_machine_sousuo.setOnClickListener(this);
        ed_machine_name = (EditText) view.findViewById(R.id.Ed_machine_names);
        nodata = (LinearLayout) view.findViewById(R.id.nodata);
        Btu_Refresh = (Button) view.findViewById(R.id.Btu_Refresh);
        Btu_Refresh.setOnClickListener(this);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.machineList_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        data = new HashMap<>();
        tu = new ToolUtil();
        // The user id and token are read from the Login preferences once per view creation; a
        // missing key gives null, and that null is put into the request map as is.
        id = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        lv_machinetransfer = (ListView) view.findViewById(R.id.lv_machinetransfer);
        machinecallbackAdapter = new XMachinecallbackAdapter(getActivity());
        lv_machinetransfer.setAdapter(machinecallbackAdapter);
        Ll_Selectmachines = (LinearLayout) view.findViewById(R.id.Ll_Selectmachines);
        Ll_Selectmachines.setOnClickListener(this);
        lv_machinetransfer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection goes into the adapter's static field, which onClick later reads to
                // find the chosen row; notifyDataSetChanged makes the list rebuild its rows with
                // the new value.
                XMachinecallbackAdapter.selectPosition = position;
                machinecallbackAdapter.notifyDataSetChanged();
            }
        });
       // The first load runs only after the map, tool object, ids and adapter exist, and its reply
       // is what sets isFirst.
       Request(page);
    }

    private int requestSeq = 0;

    /**
     * Each call overwrites all five keys of the shared map, so no value from an earlier request
     * carries over. The reply reaches the handler with what == 1, unless a later request was sent.
     */
    private void Request(int page) {
        data.put("id", id);
        data.put("token", token);
        data.put("page", page + "");
        data.put("pagesize", pagesize);
        data.put("keyword", keyword);
        // Pre-increment gives each request a number larger than any before it. For example, a
        // refresh sends seq 3 and a search then sends seq 4; when reply 3 arrives late, 3 != 4 and
        // it is dropped.
        final int seq = ++requestSeq;
        tu.interquery(UrlManager.machinetransfer, data, new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (seq == requestSeq) {
                    // The wrapper forwards by a direct method call instead of posting a new
                    // message, so the shared handler runs at once on the wrapper's own looper
                    // thread.
                    handler.handleMessage(message);
                }
            }
        }, 1);
    }

    /**
     * Runs on every reply to the latest request, accepted or rejected, so neither the refresh
     * spinner nor the load-more spinner is left open.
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
        // Restarting at page 0 makes the handler replace the rows instead of appending to them.
        page = 0;
       Request(page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page advances before the reply is known. If the reply fails the code check, the
        // handler steps it back, e.g. 2 becomes 3 and then returns to 2.
        page++;
        Request(page);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Ll_Selectmachines:
                if (XMachinecallbackAdapter.selectPosition!=-1) {
                    // selectPosition indexes the adapter's results array. The chosen row's id
                    // travels as the position extra and its name_background as name. The type is 2
                    // here, while the transfer list sends 1.
                    String position = machinecallbackAdapter.results[machinecallbackAdapter.selectPosition].getId();
                    Intent intent=new Intent(getActivity(), DrawablemachineActivity.class);
                    intent.putExtra("type","2");
                    intent.putExtra("position",position);
                    intent.putExtra("name",machinecallbackAdapter.results[machinecallbackAdapter.selectPosition].getName_background());
                    startActivity(intent);
                } else {
                    // A value of -1 means no row has been picked, so only a toast appears and no
                    // activity starts.
                    Toast.makeText(getActivity().getApplicationContext(), "请选择", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.Li_machine_sousuos:
                // The trimmed text becomes the keyword for this and all later requests, and the
                // reset to page 0 makes the results replace the current list.
                keyword = ed_machine_name.getText().toString().trim();
                page = 0;
                Request(page);
                break;
            case R.id.Btu_Refresh:
                // The handler closes the wait dialog when the reply arrives. The request goes out
                // 500 ms later and reloads page 0.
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
        // isFirst stays false until the first reply, so earlier visibility calls send nothing.
        // After that, every call reloads page 0, whether the fragment is becoming visible or
        // hidden.
        if (isFirst) {
            LogUtils.e("刷新","切换刷新");
            page=0;
            Request(page);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // Set on any reply to the latest request, successful or not. This enables
                    // reloads on later visibility changes.
                    isFirst = true;
                    Alert.hidelWait();
                    // This is read before refreshOrLoadComplete finishes the load-more state, so
                    // the failure branch below can still tell that this reply answered a
                    // load-more.
                    boolean loadingMore = mRefreshLayout.isLoading();
                    refreshOrLoadComplete();
                    ReturnJson rjs = (ReturnJson) message.obj;
                    if (tu.checkCode(getContext(), rjs)) {
                        machineListResult = new Gson().fromJson(rjs.getReturndata().toString(), MachinetransferResult.class);
                        // page is the field holding the newest request's page, which matches this
                        // reply because older replies were filtered out by the sequence check.
                        if (page == 0) {
                            // An empty first page shows the no-data view and hides the select bar;
                            // an empty later page just appends nothing.
                            if (machineListResult.list.length == 0) {
                                nodata.setVisibility(View.VISIBLE);
                                Ll_Selectmachines.setVisibility(View.GONE);
                            } else {
                                nodata.setVisibility(View.GONE);
                                Ll_Selectmachines.setVisibility(View.VISIBLE);
                            }
                            machinecallbackAdapter.setResults(machineListResult.list);
                        } else {
                            machinecallbackAdapter.addResults(machineListResult.list);
                        }
                    } else if (loadingMore && page > 0) {
                        // This undoes the increment from onLoadmore, so the next load-more asks
                        // for the same page again. For example, if page 3 fails, page falls to 2
                        // and the next load-more requests 3.
                        page--;
                    }
                    break;
            }
        }
    };
}

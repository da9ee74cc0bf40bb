/*
 * Fetches pages of rows from UrlManager.homepage_announcementlist with type "2", ten per page, and
 * shows them through a HelpcenterAdapter. Request builds the query from the id and token read from
 * the "Login" preferences and passes it to ToolUtil along with this fragment's handler. The
 * handler takes the reply as message 1, closes the wait dialog and the indicators, then replaces
 * the rows for page 0 or appends them for later pages. The gestures, the refresh button and the
 * visibility hook all set the shared page field before calling Request.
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

public class fragments_Finance extends Fragment implements OnRefreshListener, OnLoadmoreListener, View.OnClickListener {

    /**
     * Index of the page last requested, where 0 is the first page. The gestures move it forward,
     * and the handler moves it back when a later page is rejected.
     */
    private int page = 0;
    private int pagesize = 10;
    private LinearLayout nodata;
    // 拦截、请求
    private String id;
    private ToolUtil tu;
    private String token;
    private Map<String, Object> data;
    private RefreshLayout mRefreshLayout;
    private ListView lv_bindingban;
    private HelpcenterAdapter mMessagesystemAdapter;
    /**
     * Becomes true with the first reply; until then setUserVisibleHint sends no request.
     */
    private boolean isFirst = false;
    private Button Btu_Refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ui = inflater.inflate(R.layout.fragments_system, null);
        return ui;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRefreshLayout = (RefreshLayout)view.findViewById(R.id.machineList_system);
        mRefreshLayout.setOnRefreshListener(this);//下拉刷新
        mRefreshLayout.setOnLoadmoreListener(this);//加载更多

        nodata = (LinearLayout)view.findViewById(R.id.nodata);
        mRefreshLayout = (RefreshLayout)view.findViewById(R.id.machineList_system);
        mRefreshLayout.setOnRefreshListener(this);//下拉刷新
        mRefreshLayout.setOnLoadmoreListener(this);//加载更多
        lv_bindingban = (ListView) view.findViewById(R.id.lv_system);

        mMessagesystemAdapter = new HelpcenterAdapter(getContext());
        lv_bindingban.setAdapter(mMessagesystemAdapter);

        // 拦截、请求
        id = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);

        Btu_Refresh = (Button)view.findViewById(R.id.Btu_Refreshs);
        Btu_Refresh.setOnClickListener(this);
        // Starts loading page 0 as soon as the view exists; the handler hides the wait dialog
        // shown next when the reply arrives.
        Request(page);
        Alert.showWait(getActivity(), "");
    }

    /**
     * 请求
     */
    public void Request(final int page) {

        data = new HashMap<>();
        tu = new ToolUtil();
        data.put("id", id);
        // The page goes as a string and pagesize as an Integer, so for page 2 the map holds "2"
        // and 10.
        data.put("page", "" + page);
        data.put("pagesize", pagesize);
        data.put("token", token);
        data.put("type", "2");

        tu.interquery(UrlManager.homepage_announcementlist, data,handler, 1);

    }

    /**
     * Created with no Looper argument, so it handles messages on the thread that builds the
     * fragment. In its body, page is the fragment field, not Request's parameter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    isFirst = true;
                    Alert.hidelWait();
                    refreshOrLoadComplete();
                    ReturnJson rjs = (ReturnJson) msg.obj;
                    // Only a reply that checkCode accepts is parsed and shown.
                    if (tu.checkCode(getContext(), rjs)) {


                        AnnouncementlistRuselt homePageResult = new Gson().fromJson(rjs.getReturndata().toString(),AnnouncementlistRuselt.class);

                        // A page-0 reply replaces the adapter's rows and sets the empty panel;
                        // later pages only append, so the panel keeps the state page 0 gave it.
                        if (page == 0) {
                            if (homePageResult.list.length == 0) {
                                nodata.setVisibility(View.VISIBLE);
                            }else {
                                nodata.setVisibility(View.GONE);
                            }
                            mMessagesystemAdapter.setResults(homePageResult.list);
                        } else {
                            mMessagesystemAdapter.addResults(homePageResult.list);
                        }

                    } else if (page > 0) {
                        // Undoes the onLoadmore increment so the same page is asked for next time.
                        // For example, after page 0 has loaded, a rejected page 1 leaves page at
                        // 0, and the next load-more requests 1 again.
                        page--;
                    }
                    break;
            }
        }

        ;
    };

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        Request(page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        Request(page);
    }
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change, whether shown or hidden, once any reply has arrived,
        // and each time it reloads page 0.
        if(isFirst){
            LogUtils.e("刷新","切换刷新");
            page = 0;
            Request(page);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.Btu_Refreshs:
                Alert.showWait(getActivity(), "");
                // The wait dialog appears at once, and the reload from page 0 follows 500 ms later
                // on the UI thread.
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        Request(page);
                    }
                },500);
                break;
        }
    }
}

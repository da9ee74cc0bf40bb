/*
 * Shows a paged list of announcements in a pull-to-refresh list and keeps it in step with the
 * server. Request sends the login id and token, the page number, the page size and a fixed type
 * through ToolUtil.interquery, and the reply comes back to the handler as message 1. The handler
 * parses the reply with Gson, replaces the list when the page is 0 and appends to it otherwise.
 * Pull-to-refresh, the refresh button and a change of the visibility hint all reset the page field
 * to 0, and load-more moves it forward by one. The page field is shared by all of these paths, and
 * the handler steps it back when a later page fails.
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

public class fragments_registered extends Fragment implements OnRefreshListener, OnLoadmoreListener, View.OnClickListener {
    private ListView lv_bindingban;
    private LinearLayout nodata;
    private HelpcenterAdapter mMessagesystemAdapter;
    private RefreshLayout mRefreshLayout;
    private String id;
    private String token;
    /**
     * Zero-based page index. Load-more raises it before sending the request, the refresh paths set
     * it to 0, and the handler lowers it again when a page after the first fails.
     */
    private int page = 0;
    private int pagesize = 10;
    private Map<String, Object> data;
    private ToolUtil tu;
    private Button Btu_Refresh;
    /**
     * Stays false until the first reply has been handled, so setUserVisibleHint sends no request
     * before the first load has finished.
     */
    private boolean isFirst = false;
    /**
     * A no-argument Handler runs on the looper of the thread that creates the fragment. Message 1
     * is the reply to the request Request sends.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    isFirst = true;
                    Alert.hidelWait();
                    // Stops both the refresh and the load-more spinners, on success and on failure
                    // alike, so neither stays active after a reply.
                    refreshOrLoadComplete();
                    ReturnJson rjs = (ReturnJson) msg.obj;
                    // Uses the tu instance that the latest Request call created, so a reply can
                    // only be handled after Request has run at least once.
                    if (tu.checkCode(getContext(), rjs)) {
                        AnnouncementlistRuselt homePageResult = new Gson().fromJson(rjs.getReturndata().toString(), AnnouncementlistRuselt.class);
                        // On page 0 the list is replaced and the empty view follows the result
                        // count. For example, a first page with 0 items shows nodata, and one with
                        // 4 items hides it.
                        if (page == 0) {
                            if (homePageResult.list.length == 0) {
                                nodata.setVisibility(View.VISIBLE);
                            } else {
                                nodata.setVisibility(View.GONE);
                            }
                            mMessagesystemAdapter.setResults(homePageResult.list);
                        } else {
                            // Later pages are appended and the empty view is left as it is.
                            mMessagesystemAdapter.addResults(homePageResult.list);
                        }
                    } else if (page > 0) {
                        // Rolls back the increment from a failed load-more so the next load-more
                        // asks for the same page again. If page 2 fails, page drops to 1 and the
                        // next load-more requests 2 again. A failed page 0 leaves page at 0.
                        page--;
                    }
                    break;
            }
        }
    };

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
        nodata = (LinearLayout) view.findViewById(R.id.nodata);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.machineList_system);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        lv_bindingban = (ListView) view.findViewById(R.id.lv_system);
        mMessagesystemAdapter = new HelpcenterAdapter(getContext());
        lv_bindingban.setAdapter(mMessagesystemAdapter);
        // Both values come from the "Login" preferences and are null when they were never stored.
        // They are sent as they are.
        id = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        Btu_Refresh = (Button) view.findViewById(R.id.Btu_Refreshs);
        Btu_Refresh.setOnClickListener(this);
        // Loads the first page, because page is still 0 here, and opens the wait dialog that the
        // handler closes when the reply arrives.
        Request(page);
        Alert.showWait(getActivity(), "");
    }

    /**
     * The argument shadows the page field, and the field is not changed here. So a caller that
     * resets paging sets the field first, and a later load-more continues from the field's
     * value.
     */
    public void Request(int page) {
        // The parameter map and the ToolUtil instance are rebuilt on every call. The page goes as
        // a string and pagesize as an Integer, and type is always "3".
        data = new HashMap<String, Object>();
        tu = new ToolUtil();
        data.put("id", id);
        data.put("page", "" + page);
        data.put("pagesize", pagesize);
        data.put("token", token);
        data.put("type", "3");
        tu.interquery(UrlManager.homepage_announcementlist, data, handler, 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets to the first page so the handler replaces the list instead of appending to it.
        page = 0;
        Request(page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Moves forward before the request. If the reply fails, the handler undoes this step.
        page++;
        Request(page);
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once the first load is done, every visibility change reloads page 0, whether the
        // fragment is becoming visible or hidden.
        if (isFirst) {
            LogUtils.e("刷新", "切换刷新");
            page = 0;
            Request(page);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Btu_Refreshs:
                Alert.showWait(getActivity(), "");
                // The wait dialog appears at once, while the page reset and reload run 500 ms
                // later on the button's message queue.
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
}

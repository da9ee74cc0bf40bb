/*
 * Fetches pages of rows from UrlManager.storage_show with status "1", thirty per page, and shows
 * them through an InboundwarehousingAdapter. Each call to Request builds a new query map and a new
 * ToolUtil and passes this fragment's handler. The reply arrives as message 1 carrying a
 * ReturnJson, which is parsed into StorageShow and either replaces the list for page 0 or is
 * appended for later pages. The page field is shared: gestures, the refresh button, activity
 * results and visibility changes all set it before calling Request, and the handler moves it back
 * when a later page fails.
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

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.InboundwarehousingAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.StorageShow;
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

public class fragments_Inbound_warehousing extends Fragment implements OnRefreshListener, OnLoadmoreListener, View.OnClickListener {

    public static final int OPEN_LOGIN_PAGE_REQUEST_CODE = 1001;
    /**
     * Index of the page most recently requested, starting at 0.
     */
    private int page = 0;
    private int pagesize = 30;
    private LinearLayout nodata;
    // 拦截、请求
    private String id;
    private ToolUtil tu;
    private Map<String, Object> data;
    private String token;
    private InboundwarehousingAdapter unreviewedAdapter;
    private RefreshLayout mRefreshLayout;
    private ListView lv_unreviewed;
    private Button Btu_Refresh;
    /**
     * Set by the first reply of any kind; after that, setUserVisibleHint reloads on each
     * visibility change.
     */
    private boolean isFirst = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ui = inflater.inflate(R.layout.layout_or2, null);
        return ui;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nodata = (LinearLayout)view.findViewById(R.id.nodata);

        Btu_Refresh = (Button)view.findViewById(R.id.Btu_Refresh);
        Btu_Refresh.setOnClickListener(this);
        lv_unreviewed = (ListView)view.findViewById(R.id.lv_dailylists);
        mRefreshLayout = (RefreshLayout)view.findViewById(R.id.massage_Layout);
        mRefreshLayout.setOnRefreshListener(this);//下拉刷新
        mRefreshLayout.setOnLoadmoreListener(this);//加载更多

        unreviewedAdapter = new InboundwarehousingAdapter(getActivity());
        lv_unreviewed.setAdapter(unreviewedAdapter);

        // Request builds its own map and ToolUtil on every call, so these first instances are
        // replaced before any reply is handled.
        data = new HashMap<>();
        tu = new ToolUtil();
        // 拦截、请求
        id = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        // Loads page 0 right away without showing a wait dialog.
        Request(page);

    }
    /**
     * 请求
     */
    private void Request(int page) {

        data = new HashMap<>();
        tu = new ToolUtil();
        data.put("id", id);
        data.put("status", "1");
        // The page is sent as text, so page 3 goes as "3"; pagesize stays an Integer, 30.
        data.put("page", "" + page);
        data.put("pagesize", pagesize);
        data.put("token", token);

        // The handler later receives the reply under message code 1, which is the only case it
        // handles.
        tu.interquery(UrlManager.storage_show, data,handler, 1);

    }

    /**
     * Has no explicit Looper, so messages are handled on the thread that created the fragment;
     * page in its body refers to the field.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    isFirst = true;
                    // The wait dialog and gesture indicators stop before the code check, so they
                    // end even when the reply is rejected.
                    Alert.hidelWait();
                    refreshOrLoadComplete();
                    ReturnJson rjs = (ReturnJson) msg.obj;
                    if (tu.checkCode(getContext(), rjs)) {

                        // Parsed from the string form of the return data; arylist holds the rows.
                        StorageShow storageShow = new Gson().fromJson(rjs.getReturndata().toString(), StorageShow.class);

                        // For example, a refresh sets page to 0, so the reply replaces every row,
                        // and an empty arylist brings up the nodata panel.
                        if (page == 0) {

                            if (storageShow.arylist.length == 0){
                                nodata.setVisibility(View.VISIBLE);
                            }else {
                                nodata.setVisibility(View.GONE);
                            }

                            unreviewedAdapter.setResults(storageShow.arylist);
                        } else {
                            // Later pages are appended and leave the nodata panel as page 0 set
                            // it.
                            unreviewedAdapter.addResults(storageShow.arylist);
                        }

                    } else if (page > 0) {
                        // A rejected later page moves the index back. If page 2 fails, page
                        // returns to 1, so the next load-more asks for 2 again.
                        page--;
                    }
                    break;
            }
        }

        ;
    };
    /**
     * Both checks run, so whichever gesture is active gets finished, and an idle layout is left
     * alone.
     */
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
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        Request(page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        Request(page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts, and the list reloads with page 0 sent.
        if(resultCode == Activity.RESULT_OK){
            LogUtils.e("回转","1");
            page = 0;
            Request(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.Btu_Refresh:
                Alert.showWait(getActivity(), "");
                // After 500 ms this reloads the list from page 0.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fires on both shown and hidden changes once a reply has come in, and each time it
        // reloads page 0.
        if(isFirst){
            LogUtils.e("刷新","切换刷新");
            page = 0;
            Request(page);
        }

    }
}

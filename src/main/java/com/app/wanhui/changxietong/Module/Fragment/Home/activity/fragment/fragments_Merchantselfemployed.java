/*
 * Shows a paged list of storage records requested with status "1", asking for ten per page, in a
 * pull-to-refresh list backed by an InboundwarehousingAdapter. Pull-to-refresh, load-more, the
 * refresh button, an OK activity result and visibility changes all go through Request. Request
 * posts the parameters to UrlManager.storage_show with message code 1. The handler field receives
 * the reply, stops the refresh animations, and either replaces the rows or appends them. The
 * shared page field decides both what is sent and how the reply is applied, so every path sets it
 * before calling Request.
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

public class fragments_Merchantselfemployed extends Fragment implements OnRefreshListener,OnLoadmoreListener,View.OnClickListener {

    private RefreshLayout mRefreshLayout;
    private ListView lv_unreviewed;

    private InboundwarehousingAdapter unreviewedAdapter ;

    private String id;

    private String token;
    private Map<String, Object> data;
    private ToolUtil tu;
    private Button Btu_Refresh ;
    /**
     * Zero-based index of the page last asked for. Load-more raises it before sending, the other
     * paths reset it to 0, and a rejected reply on a later page lowers it again.
     */
    private int page=0;
    private  LinearLayout nodata;
    /**
     * Sent as an Integer, while page is sent as a String.
     */
    private int pagesize=10;
    public static final int OPEN_LOGIN_PAGE_REQUEST_CODE = 1001;
    /**
     * Turns true on the first reply of any kind, accepted or rejected, and from then on lets
     * setUserVisibleHint reload.
     */
    private  boolean isFirst=false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ui = inflater.inflate(R.layout.layout_or2, null);
        return ui;
    }

    /**
     * Wires the listeners and adapter and reads id and token from the "Login" preferences; a
     * missing key yields null, which Request puts into the map as is. No request starts here, so
     * the list first fills after a pull-to-refresh, the refresh button or an OK activity result.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nodata=(LinearLayout) view.findViewById(R.id.nodata);
        Btu_Refresh=(Button) view.findViewById(R.id.Btu_Refresh);
        Btu_Refresh.setOnClickListener(this);


        lv_unreviewed = (ListView) view.findViewById(R.id.lv_dailylists);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.massage_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        unreviewedAdapter = new InboundwarehousingAdapter(getActivity());

        lv_unreviewed.setAdapter(unreviewedAdapter);

        data = new HashMap<String, Object>();
        tu = new ToolUtil();

        id = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE)
                .getString("id", null);
        token =getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE)
                .getString("token", null);
    }

    /**
     * Builds a new map and ToolUtil on every call, so the handler's checkCode runs on the latest
     * ToolUtil. The 1 passed to interquery is the what value the handler switches on; any other
     * value would reach no case.
     */
    private void Request(int page) {
        data = new HashMap<String, Object>();
        tu = new ToolUtil();

        data.put("id", id);
        data.put("status", "1");
        data.put("page", page+"");
        data.put("pagesize", pagesize);
        data.put("token", token);
        tu.interquery(UrlManager.storage_show, data, handler, 1);
    }
    private void refreshOrLoadComplete() {
        if(mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }

        if(mRefreshLayout.isLoading()){
            mRefreshLayout.finishLoadmore();
        }
    }
    /**
     * new Handler() binds to the looper of the thread that creates the fragment, and replies are
     * handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msgs) {
            switch (msgs.what) {
                case 1:
                    isFirst=true;
                    Alert.hidelWait();
                    // Runs before the code check, so a rejected reply still stops the spinner.
                    refreshOrLoadComplete();
                    ReturnJson rjs=(ReturnJson) msgs.obj;
                    // The branches below read the page field as it is when the reply arrives, not
                    // the page that was sent. On rejection a load-more step is undone: page 3
                    // fails, page falls back to 2, and the next load-more asks for 3 again; page 0
                    // is never lowered.
                    if(tu.checkCode(getContext(),rjs)){
                        Gson gson=new Gson();
                        // returndata is turned into text and parsed again as StorageShow, whose
                        // arylist holds the rows.
                        StorageShow homePageResult= gson.fromJson(rjs.getReturndata().toString(), StorageShow.class);
                        // Only a first-page reply decides the empty view and replaces the rows. An
                        // empty later page leaves it as it was; later pages are appended.
                        if(page==0){
                            if(homePageResult.arylist.length==0){
                                nodata.setVisibility(View.VISIBLE);
                            }else {
                                nodata.setVisibility(View.GONE);
                            }
                            unreviewedAdapter.setResults(homePageResult.arylist);
                        }else {
                            unreviewedAdapter.addResults(homePageResult.arylist);
                        }
                    } else if (page > 0) {
                        page--;
                    }
                    break;
            }
        }

        ;
    };


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page=0;
        Request(page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before sending so the reply lands in the append branch.
        page++;
        Request(page);
    }

    /**
     * Any child activity returning RESULT_OK reloads page 0, whatever its request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            LogUtils.e("回转","1");
            page = 0;
            Request(page);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.Btu_Refresh:
                Alert.showWait(getActivity(), "");
                // The 500 ms delay runs on the button's message queue; the wait shown just before
                // is closed by Alert.hidelWait when the reply arrives.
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

    /**
     * 首次加载完成(isFirst)后,每次可见状态变化都重新请求第一页
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirst) {
            LogUtils.e("刷新","切换刷新");
            // With page at 0 the reply replaces the rows and sets the empty view again.
            page=0;
            Request(page);
        }
    }
}

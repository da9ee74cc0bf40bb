/*
 * Shows a college screen with a row of category tabs above a paged grid of items, loaded from the
 * server through ToolUtil and a Handler. On view creation it reads id and token from the "Login"
 * preferences and requests the category list (message 1). The first category then becomes current
 * and its page 0 is requested (message 2). Pull to refresh resets to page 0, load more moves to
 * the next page, and tapping a tab switches category and restarts at page 0. The fields page, kom
 * and getId hold the current position across these calls, and one fragment instance is shared
 * through newInstance until it is destroyed.
 */
package com.app.wanhui.changxietong.Module.Fragment.Other;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Other.adapter.DailyprintsAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Other.entities.CharttypeRuselt;
import com.app.wanhui.changxietong.Module.Fragment.Other.entities.Expand_chartRuselt;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.google.gson.Gson;
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class newOtherFragment extends Fragment implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    private View rootView;
    private static newOtherFragment instance = null;
    private GridView gridView;
    private LinearLayout Ll_add_xueyuan;
    private LinearLayout all_backs;
    private TextView all_header;
    private RefreshLayout mRefreshLayout;
    /**
     * One map is reused for both requests, so keys set for the category list stay in it for later
     * chart requests, which overwrite only their own.
     */
    private Map<String,Object> data;
    private ToolUtil tu;
    /**
     * getId is the id of the current category; it stays null until a non-empty category list
     * arrives.
     */
    private String id,token,getId;
    private CharttypeRuselt homePageResult;
    private DailyprintsAdapter dailyprintsAdapter;
    private LinearLayout nodata;
    private Button Btu_Refresh;
    /**
     * kom is the index of the highlighted tab, and page is the zero-based page last requested;
     * each page holds pagesize (10) items.
     */
    private int kom=0,page=0,pagesize=10;
    public static newOtherFragment newInstance() {
        if (instance == null) {
            synchronized (newOtherFragment.class) {
                if (instance == null) {
                    instance = new newOtherFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike newInstance, this reset takes no lock; it clears the field only if the field
        // still holds this fragment.
        if (instance == this) {
            instance = null;
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragments_new_zhixingcollege, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.machineList_systems);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        data = new HashMap<>();
        tu = new ToolUtil();
        all_backs = (LinearLayout)view.findViewById(R.id.all_backs);
        all_backs.setVisibility(View.INVISIBLE);
        all_header = (TextView)view.findViewById(R.id.all_header);
        all_header.setText("知行学院");
        gridView = (GridView)view.findViewById(R.id.gridview1);
        dailyprintsAdapter = new DailyprintsAdapter(getContext());
        gridView.setAdapter(dailyprintsAdapter);
        Ll_add_xueyuan = (LinearLayout)view.findViewById(R.id.Ll_add_xueyuan);
        nodata = (LinearLayout) view.findViewById(R.id.nodata);
        Btu_Refresh = (Button) view.findViewById(R.id.Btu_Refreshs);
        Btu_Refresh.setOnClickListener(this);
        // Both values are null if the "Login" preferences lack them, and they are sent that way.
        id = getActivity().getSharedPreferences("Login",Context.MODE_PRIVATE).getString("id",null);
        token = getActivity().getSharedPreferences("Login",Context.MODE_PRIVATE).getString("token",null);
        Charttype();
    }

    private void Charttype() {
        data.put("id",id);
        data.put("token",token);
        // The final argument 1 is the message what code the handler uses to route the category
        // reply.
        tu.interquery(UrlManager.expand_charttype,data,handler,1);
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive after the fragment has left its activity are dropped, because
            // the code below needs a Context and resources.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    ReturnJson rjs = (ReturnJson) msg.obj;
                    // checkCode decides whether the reply is usable; when it is not, no tabs are
                    // built and no page is requested.
                    if (tu.checkCode(getContext(), rjs)) {
                        // The first category, when there is one, becomes current, and its first
                        // page is requested.
                        homePageResult = new Gson().fromJson(rjs.getReturndata().toString(), CharttypeRuselt.class);
                        Permission();
                        if (homePageResult.list.length > 0) {
                            getId = homePageResult.list[0].getId();
                            //               晒图信息
                            Expand_chart(homePageResult.list[0].getId(),page);
                        }
                    }
                    break;
                case 2://更多分享
                    // The wait dialog and any refresh or load spinner are stopped before the code
                    // check, so they end even when the server reports an error.
                    Alert.hidelWait();
                    refreshOrLoadComplete();
                    ReturnJson rj = (ReturnJson) msg.obj;
                    if (tu.checkCode(getContext(), rj)) {
                        final Expand_chartRuselt expand_chartRuselt = new Gson().fromJson(rj.getReturndata().toString(), Expand_chartRuselt.class);
                        // Page 0 replaces the grid and sets the empty placeholder; later pages are
                        // appended and leave the placeholder as it was. For example, a first page
                        // of 0 items shows nodata, while an empty page 3 changes nothing on
                        // screen.
                        if(page==0){
                            if(expand_chartRuselt.list.length==0){
                                nodata.setVisibility(View.VISIBLE);
                            }else {
                                nodata.setVisibility(View.GONE);
                            }
                            dailyprintsAdapter.setResults(expand_chartRuselt.list);
                        }else {
                            dailyprintsAdapter.addResults(expand_chartRuselt.list);
                        }
                    }
                    break;
            }

        }
    };

    /**
     * The page parameter hides the field of the same name, so callers pass the page explicitly.
     * page is stored as a String while pagesize goes in as an Integer.
     */
    private void Expand_chart(String type,int page) {
        data.put("id",id);
        data.put("token",token);
        data.put("type_id",type);
        data.put("page",page+"");
        data.put("pagesize",pagesize);
        // Replies come back as message 2 to the same handler.
        tu.interquery(UrlManager.expand_chart,data,handler,2);
    }
//   下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh always restarts at page 0, which makes the handler replace the grid instead of
        // appending.
        page=0;
        Expand_chart(getId,page);
    }
//   上拉加载
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The counter moves forward before the request, so from page 2 the next request asks for
        // page 3.
        page++;
        Expand_chart(getId,page);
    }
    private void refreshOrLoadComplete() {
        // Each spinner is finished only if it is running, because one completion path serves both
        // refresh and load more.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }

        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.Btu_Refreshs:
                // The wait dialog shows at once, and the request for the current category and page
                // follows 500 ms later; the reply handler hides the dialog.
                Alert.showWait(getActivity(),"");
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Expand_chart(getId,page);
                    }
                }, 500 );
                break;
        }
    }

    private void Permission() {
        Ll_add_xueyuan.removeAllViews();  //清空
        // Rebuilds one tab per category from scratch; an empty list leaves the row empty.
        for (int i = 0; i < homePageResult.list.length; i++) {
            final int k = i;
            View v = getLayoutInflater().inflate(R.layout.item_add_xueyuan, null);
            TextView test = (TextView) v.findViewById(R.id.Tv_system);
            View Im_system = v.findViewById(R.id.Im_system);
            LinearLayout Li_Click = (LinearLayout) v.findViewById(R.id.Li_Click);
            test.setText(homePageResult.list[i].getName());
            // Only the tab at index kom is drawn in the highlight colour with its indicator
            // visible; all others are grey with the indicator gone.
            if(kom==k){
                test.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                Im_system.setVisibility(View.VISIBLE);
            }else {
                test.setTextColor(getResources().getColor(R.color.color_979797));
                Im_system.setVisibility(View.GONE);
            }
            // 切换分类
            Li_Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Alert.showWait(getActivity(),"");
                    // Switching category updates kom, page and getId before the request, so later
                    // refreshes and load-mores use the new category. For example, tapping tab 2
                    // requests page 0 of list[2].
                    kom=k;
                    page=0;
                    getId = homePageResult.list[k].getId();
                    Expand_chart(homePageResult.list[k].getId(),page);
                    // The tab row is rebuilt so the highlight moves to the tapped tab at once,
                    // before the reply arrives.
                    Permission();
                }
            });
            Ll_add_xueyuan.addView(v);
        }
    }
}

/*
 * Shows a searchable list of records fetched from the partner_agentmanagement endpoint with type
 * 3, and opens a settlement screen for a tapped row. onViewCreated wires the views, reads id and
 * token from the "Login" preferences and sends the first request. Request builds the query and
 * hands it, with the handler and code 1, to ToolUtil.interquery; case 1 of the handler parses the
 * reply into homePageResult and fills the adapter. Search, the refresh button, a RESULT_OK return
 * and visibility changes all go back through Request.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.Initial_settlementActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.UnreviewedAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.IndexResults;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.MyData;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.google.gson.Gson;
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class fragment_Unreviewed extends Fragment implements View.OnClickListener{
    /**
     * The handler reads this to choose between replacing and appending rows; this class only ever
     * sets it to 1, so a reply replaces the list.
     */
    private int page = 1;
    private int pagesize = 10;
    private RefreshLayout mRefreshLayout;
    private String id;
    private Map<String, Object> data;
    private String token;
    private ToolUtil tu;
    private ListView lv_unreviewed;
    private UnreviewedAdapter unreviewedAdapter;
    private IndexResults homePageResult;
    private EditText ed_Content;
    private LinearLayout nodata;
    private LinearLayout Li_Inquire;
    private Button Btu_Refresh;
    public static final int OPEN_LOGIN_PAGE_REQUEST_CODE = 1001;
    /**
     * Stays false until the first reply arrives; setUserVisibleHint checks it so it never calls
     * Request before onViewCreated has loaded id and token.
     */
    private boolean isFirst=false;
    /**
     * Search text sent with every request; it starts empty and changes only when the search row is
     * tapped.
     */
    private String keyword="";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View ui=inflater.inflate(R.layout.layout_2,null);
        return ui;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Li_Inquire=view.findViewById(R.id.Li_Inquire);
        Li_Inquire.setOnClickListener(this);
        ed_Content=view.findViewById(R.id.ed_Content);
        nodata=view.findViewById(R.id.nodata);
        Btu_Refresh=view.findViewById(R.id.Btu_Refresh);
        Btu_Refresh.setOnClickListener(this);
        lv_unreviewed=view.findViewById(R.id.lv_unreviewed);
        fragment_Unreviewed fragment_unreviewed=new fragment_Unreviewed();
        unreviewedAdapter=new UnreviewedAdapter(getActivity(),fragment_unreviewed);
        lv_unreviewed.setAdapter(unreviewedAdapter);
        data=new HashMap<>();
        tu=new ToolUtil();
        // Both values are null if the "Login" preferences lack them, and are then sent as null in
        // every request.
        id=getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id",null);
        token=getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token",null);
        Request(page);
        // Case 1 of the handler closes this wait dialog, so it stays up until the first reply is
        // handled.
        Alert.showWait(getActivity(), "");
        lv_unreviewed.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes the latest reply's arylist, which is the array the adapter was last
                // given after a page-1 reply. Only rows whose Is_real_name is "1" open the next
                // screen; other rows get an alert whose dismissal does nothing.
                if(homePageResult.arylist[position].getIs_real_name().equals("1")){
                    LogUtils.e("调转", position+"");
                    Intent intent = new Intent(getActivity(), Initial_settlementActivity.class);
                    // The chosen row's id travels through the static MyData.partnerid rather than
                    // the intent; request code 100 brings control back to onActivityResult.
                    MyData.partnerid = homePageResult.arylist[position].getId();
                    startActivityForResult(intent,100);
                }else{
                    Alert.alert(getActivity(),"请联系下级实名认证", new Alert.AlertListener() {
                        @Override public void onAlert(int buttonId) {

                        }
                    });
                }


            }
        });


    }
    private void Request(int page) {
        // A fresh map and ToolUtil per call, so no key from an earlier request survives; page is
        // sent as a string while type and pagesize go as integers.
        data = new HashMap<>();
        tu = new ToolUtil();
        data.put("id", id);
        data.put("type", 3);
        data.put("page",page+"");
        data.put("pagesize", pagesize);
        data.put("token", token);
        data.put("keyword", keyword);
        tu.interquery(UrlManager.partner_agentmanagement, data, handler, 1);

    }
    private void refreshOrLoadComplete() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();//传入false表示刷新失败
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore(); //传入false表示刷新失败
        }
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    isFirst=true;
                    Alert.hidelWait();
                    ReturnJson rjs = (ReturnJson) msg.obj;
                    if (tu.checkCode(getContext(), rjs)) {
                        // If checkCode fails, homePageResult and the list stay as they were.
                        homePageResult = new Gson().fromJson(rjs.getReturndata().toString(), IndexResults.class);
                        //刷新
                        if(page==1){
                            // An empty arylist on page 1 shows the nodata view; any rows hide it.
                            if(homePageResult.arylist.length==0){
                                nodata.setVisibility(View.VISIBLE);
                            }else{
                                nodata.setVisibility(View.GONE);
                            }
                            unreviewedAdapter.setResults(homePageResult.arylist);
                            }else{
                            unreviewedAdapter.addResults(homePageResult.arylist);
                            }
                    }
                    break;
                default:
                    break;

            }
        }
    };
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload keeps the current keyword.
        if(resultCode == Activity.RESULT_OK){
            LogUtils.e("回转","1");
            Request(1);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.Li_Inquire:
                // The trimmed text becomes the keyword for this and all later requests, and the
                // list restarts at page 1.
                keyword=ed_Content.getText().toString().trim();
                Request(1);
                break;
            case R.id.Btu_Refresh:
                Alert.showWait(getActivity(), "");
                // The wait dialog shows at once and the request follows 500 ms later; the handler
                // hides the dialog when the reply arrives.
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Request(page);
                    }}, 500);

                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every hint change, visible or hidden, once a first reply has come; it resets
        // page to 1 and reloads with the current keyword.
        if(isFirst){
            LogUtils.e("刷新","切换刷新");
            page=1;
            Request(page);
        }
    }
}

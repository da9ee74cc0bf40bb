/*
 * Shows cashback figures for type "4" in the fragment_cashbackdate layout. Unlike the New_
 * fragments, it sends its request from onViewCreated, after the three TextViews and the
 * RelativeLayout row are bound. id and token come from the "Login" preferences and go with the
 * type to ToolUtil.interquery, along with the handler and code 1. A what 1 reply accepted by
 * checkCode is parsed into Vindex_index; the month value is shown as is, while today and yesterday
 * get "元" appended. Tapping the row opens Amount_of_the_transactionActivty with type "4".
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.Amount_of_the_transactionActivty;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Vindex_index;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.ui.MyProgress;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class fragment_Cashbackdata extends Fragment implements View.OnClickListener{
    /**
     * A RelativeLayout here, so the cast in onViewCreated must match the layout's view type.
     */
    private RelativeLayout Resa_transaction;
    private ToolUtil tu;
    private String token;
    private String id;
    private Map<String, Object> data;
    /**
     * Most recent accepted reply, replaced by each later one.
     */
    private Vindex_index versionResult;

    private TextView Tv_Cash_backyesterday,Tv_Cashback_today,Tv_Cashback_yesterday;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates; all binding and the request happen in onViewCreated.
        View ui = inflater.inflate(R.layout.fragment_cashbackdate, null);
        return ui;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Resa_transaction = (RelativeLayout) view.findViewById(R.id.Resa_transaction);
        Resa_transaction.setOnClickListener(this);
        Tv_Cash_backyesterday= (TextView) view.findViewById(R.id.Tv_Cash_backyesterday);//返现本月
        Tv_Cashback_today= (TextView) view.findViewById(R.id.Tv_Cashback_today);//返现当日
        Tv_Cashback_yesterday= (TextView) view.findViewById(R.id.Tv_Cashback_yesterday);//返现昨日
        // This runs after the findViewById calls above; moving it earlier would let a reply reach
        // unassigned views. Missing values are null.
        id = getActivity().getSharedPreferences("Login",Context.MODE_PRIVATE).getString("id",null);
        token = getActivity().getSharedPreferences("Login",Context.MODE_PRIVATE).getString("token",null);
        data = new HashMap<>();
        tu = new ToolUtil();
        data.put("id",id);
        data.put("token",token);
        data.put("type","4");
        // Code 1 matches the handler's only case.
        tu.interquery(UrlManager.vindex_index,data,handler,1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.Resa_transaction:
                // Static field on MyProgress, reset to "0" before starting the next screen.
                MyProgress.isOpenEye = "0";
                LogUtils.e("fragment_Merchant_statistics",
                        "onClick(fragment_Merchant_statistics.java:99)");
                Intent intent = new Intent(getActivity(),Amount_of_the_transactionActivty.class);
                // Same type "4" as the request.
                intent.putExtra("type", "4");
                startActivity(intent);
                break;
        }
    }
    /**
     * No Looper is passed, so messages run on the creating thread's looper.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            ReturnJson rjsa;
            switch (msg.what) {
                case 1:
                    rjsa = (ReturnJson) msg.obj;
                    // Without checkCode's approval the views keep their current text.
                    if (tu.checkCode(getContext(), rjsa)) {
                        versionResult = (new Gson()).fromJson(rjsa.getReturndata().toString(), Vindex_index.class);
                        // The month is shown without a suffix, unlike the two lines below.
                        Tv_Cash_backyesterday.setText(versionResult.getMonth());
                        // String concatenation appends the unit, e.g. a today value of "12.50" is
                        // shown as "12.50元"; a null value would show as "null元".
                        Tv_Cashback_today.setText(versionResult.getToday()+"元");
                        Tv_Cashback_yesterday.setText(versionResult.getYesterday()+"元");
                    }
                    break;
            }
        }
    };
}

/*
 * Shows three figures for request type "4": month, today and yesterday. onCreateView reads id and
 * token from the "Login" preferences, puts them with the type into a map, and passes the map, the
 * handler and code 1 to ToolUtil.interquery. onViewCreated binds the three TextViews and the
 * Resa_transaction row. When a message with what 1 reaches the handler and checkCode accepts its
 * ReturnJson, the reply is parsed into Vindex_indexs and its month, today and yesterday fill the
 * views in that order. Tapping the row opens Amount_of_the_transactionActivty with the same type
 * "4".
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.Amount_of_the_transactionActivty;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Vindex_indexs;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.ui.MyProgress;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class New_fragment_Cashback extends Fragment implements View.OnClickListener {
    private LinearLayout Resa_transaction;
    private ToolUtil tu;
    private String token;
    private String id;
    /**
     * Request parameters id, token and type; a new map is built on each onCreateView call.
     */
    private Map<String, Object> data;
    /**
     * Holds the most recent accepted reply; each new one replaces it.
     */
    private Vindex_indexs versionResult;

    /**
     * Tv_Cash_backyesterday receives the month value, not yesterday's; the other two get today and
     * yesterday.
     */
    private TextView Tv_Cash_backyesterday,Tv_Cashback_today,Tv_Cashback_yesterday;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ui = inflater.inflate(R.layout.new_fragment_cashback, null);

        // When no login was stored, id and token are null and are still put into the request
        // map.
        id = getActivity().getSharedPreferences("Login",Context.MODE_PRIVATE).getString("id",null);
        token = getActivity().getSharedPreferences("Login",Context.MODE_PRIVATE).getString("token",null);
        data = new HashMap<>();
        tu = new ToolUtil();
        data.put("id",id);
        data.put("token",token);
        data.put("type","4");
        // Code 1 here must match the single case in handleMessage; a message with any other what
        // value is dropped.
        tu.interquery(UrlManager.vindex_index,data,handler,1);

        return ui;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Resa_transaction = (LinearLayout) view.findViewById(R.id.Resa_transaction);
        Resa_transaction.setOnClickListener(this);
        Tv_Cash_backyesterday= (TextView) view.findViewById(R.id.Tv_Cash_backyesterday);//返现本月
        Tv_Cashback_today= (TextView) view.findViewById(R.id.Tv_Cashback_today);//返现当日
        Tv_Cashback_yesterday= (TextView) view.findViewById(R.id.Tv_Cashback_yesterday);//返现昨日
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.Resa_transaction:
                // Static field on MyProgress, reset to "0" before the next screen starts.
                MyProgress.isOpenEye = "0";
                LogUtils.e("fragment_Merchant_statistics",
                        "onClick(fragment_Merchant_statistics.java:99)");
                Intent intent = new Intent(getActivity(),Amount_of_the_transactionActivty.class);
                // The extra carries the same type "4" that the request sent.
                intent.putExtra("type", "4");
                startActivity(intent);
                break;
        }
    }
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * handleMessage runs on that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            ReturnJson rjsa;
            switch (msg.what) {
                case 1:
                    rjsa = (ReturnJson) msg.obj;
                    // The views change only when checkCode accepts the reply; otherwise the
                    // message has no effect here.
                    if (tu.checkCode(getContext(), rjsa)) {
                        // The return data is turned into a string and parsed again by Gson, and
                        // the three getter values are set as text unchanged.
                        versionResult = (new Gson()).fromJson(rjsa.getReturndata().toString(), Vindex_indexs.class);
                        Tv_Cash_backyesterday.setText(versionResult.getMonth());
                        Tv_Cashback_today.setText(versionResult.getToday());
                        Tv_Cashback_yesterday.setText(versionResult.getYesterday());


                    }
                    break;
            }
        }
    };

}

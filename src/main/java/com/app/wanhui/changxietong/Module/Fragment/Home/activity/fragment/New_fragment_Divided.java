/*
 * Requests and shows the month, today and yesterday figures for type "3". onCreateView loads id
 * and token from the "Login" preferences, builds the parameter map and hands it with the handler
 * and code 1 to ToolUtil.interquery. onViewCreated finds the three TextViews and the
 * Resa_transaction row. A what 1 message whose ReturnJson passes checkCode is parsed into
 * Vindex_indexs, and its month, today and yesterday go to Tv_This_monthsrun, Tv_Today and
 * Tv_Yesterday. A tap on the row opens Amount_of_the_transactionActivty with type "3".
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

public class New_fragment_Divided extends Fragment implements View.OnClickListener{
    private String token;
    private String id;
    /**
     * Request parameters, rebuilt each time onCreateView runs.
     */
    private Map<String, Object> data;
    private ToolUtil tu;
    /**
     * Last accepted reply, replaced by each later one.
     */
    private Vindex_indexs versionResult;
    private TextView Tv_This_monthsrun,Tv_Today,Tv_Yesterday;
    private LinearLayout Resa_transaction;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ui = inflater.inflate(R.layout.new_fragment_divided, null);
        // Missing login values come back as null and are sent as null in the map.
        id = getActivity().getSharedPreferences("Login",Context.MODE_PRIVATE).getString("id",null);
        token = getActivity().getSharedPreferences("Login",Context.MODE_PRIVATE).getString("token",null);
        data = new HashMap<>();
        tu = new ToolUtil();
        data.put("id",id);
        data.put("token",token);
        data.put("type","3");
        // The handler only reacts to what 1, so this code and the case label must stay equal.
        tu.interquery(UrlManager.vindex_index,data,handler,1);
        return ui;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Resa_transaction = (LinearLayout) view.findViewById(R.id.Resa_transaction);
        Resa_transaction.setOnClickListener(this);
        Tv_This_monthsrun= (TextView) view.findViewById(R.id.Tv_This_monthsrun);
        Tv_Today= (TextView) view.findViewById(R.id.Tv_Today);
        Tv_Yesterday= (TextView) view.findViewById(R.id.Tv_Yesterday);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.Resa_transaction:
                // Static flag on MyProgress, set to "0" before leaving this screen.
                MyProgress.isOpenEye = "0";
                // The same fixed tag and text are logged on every tap.
                LogUtils.e("fragment_Merchant_statistics",
                        "onClick(fragment_Merchant_statistics.java:99)");
                Intent intent = new Intent(getActivity(),Amount_of_the_transactionActivty.class);
                // Same type "3" as the request, so both screens use one type value.
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
        }
    }
    /**
     * A no-argument Handler uses the creating thread's looper; replies are handled on that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            ReturnJson rjsa;
            switch (msg.what) {
                case 1:
                    rjsa = (ReturnJson) msg.obj;
                    // Nothing is updated unless checkCode accepts the ReturnJson.
                    if (tu.checkCode(getContext(), rjsa)) {
                        // Return data is stringified and parsed by Gson, and its three values are
                        // shown as returned.
                        versionResult = (new Gson()).fromJson(rjsa.getReturndata().toString(), Vindex_indexs.class);
                        Tv_This_monthsrun.setText(versionResult.getMonth());
                        Tv_Today.setText(versionResult.getToday());
                        Tv_Yesterday.setText(versionResult.getYesterday());


                    }
                    break;
            }
        }
    };
}

/*
 * Fetches and displays month, today and yesterday figures for type "2". onCreateView takes id and
 * token from the "Login" preferences and sends them with the type through ToolUtil.interquery,
 * passing the handler and code 1. onViewCreated binds Tv_Addedthismonth, Li_Added_today,
 * Tv_Added_yesterday and the Resa_transaction row. A what 1 message accepted by checkCode is
 * parsed with Gson into Vindex_indexs and written to those views in month, today, yesterday order.
 * Tapping the row starts Amount_of_the_transactionActivty with type "2".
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

public class New_fragment_Merchant_statistics extends Fragment implements View.OnClickListener {
    private ToolUtil tu;
    private String token;
    private String id;
    /**
     * Parameter map with id, token and type "2"; created anew in each onCreateView.
     */
    private Map<String, Object> data;
    /**
     * Replaced by each accepted reply; holds the most recent one.
     */
    private Vindex_indexs versionResult;
    /**
     * Li_Added_today is a TextView despite its prefix and shows the today value.
     */
    private TextView Tv_Addedthismonth,Li_Added_today,Tv_Added_yesterday;
    private LinearLayout Resa_transaction;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ui = inflater.inflate(R.layout.new_fragment_merchant_statistics, null);

        // If no login was saved, id and token are null and still go into the map.
        id = getActivity().getSharedPreferences("Login",Context.MODE_PRIVATE).getString("id",null);
        token = getActivity().getSharedPreferences("Login",Context.MODE_PRIVATE).getString("token",null);
        data = new HashMap<>();
        tu = new ToolUtil();
        data.put("id",id);
        data.put("token",token);
        data.put("type","2");
        // Code 1 is what handleMessage switches on; changing one without the other leaves replies
        // unhandled.
        tu.interquery(UrlManager.vindex_index,data,handler,1);

        return ui;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Tv_Addedthismonth= (TextView) view.findViewById(R.id.Tv_Addedthismonth);
        Li_Added_today= (TextView) view.findViewById(R.id.Li_Added_today);
        Tv_Added_yesterday= (TextView) view.findViewById(R.id.Tv_Added_yesterday);
        Resa_transaction = (LinearLayout) view.findViewById(R.id.Resa_transaction);
        Resa_transaction.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.Resa_transaction:
                // Static field on MyProgress, reset to "0" before the next activity.
                MyProgress.isOpenEye = "0";
                LogUtils.e("fragment_Merchant_statistics",
                        "onClick(fragment_Merchant_statistics.java:99)");
                Intent intent = new Intent(getActivity(),Amount_of_the_transactionActivty.class);
                // Carries type "2", matching the value sent in the request.
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
        }
    }
    /**
     * Built with no Looper argument, so it runs on the looper of the thread creating the fragment.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            ReturnJson rjsa;
            switch (msg.what) {
                case 1:
                    rjsa = (ReturnJson) msg.obj;
                    // If checkCode rejects the ReturnJson, the three views are left untouched.
                    if (tu.checkCode(getContext(), rjsa)) {
                        // The return data is converted to a string and parsed into Vindex_indexs;
                        // its getters feed setText directly.
                        versionResult = (new Gson()).fromJson(rjsa.getReturndata().toString(), Vindex_indexs.class);
                        Tv_Addedthismonth.setText(versionResult.getMonth());
                        Li_Added_today.setText(versionResult.getToday());
                        Tv_Added_yesterday.setText(versionResult.getYesterday());
                    }
                    break;
            }
        }
    };
}

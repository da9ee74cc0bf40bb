/*
 * Displays month, today and yesterday figures for type "1" using the new_fragment_dataanalysis
 * layout. onCreateView reads id and token from the "Login" preferences, builds the parameter map
 * and calls ToolUtil.interquery with the handler and code 1. onViewCreated binds three TextViews
 * and the Resa_transaction row. A what 1 message that passes checkCode is parsed into
 * Vindex_index, not Vindex_indexs, and its month, today and yesterday fill the views. Unlike the
 * other three fragments, a tap opens NEW_Amount_of_the_transactionActivty, passing type "1".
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

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.NEW_Amount_of_the_transactionActivty;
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

public class New_fragment_Tradingthismonth  extends Fragment implements View.OnClickListener{
    private String token;
    private String id;
    /**
     * Holds id, token and type "1" for the request; rebuilt on each onCreateView.
     */
    private Map<String, Object> data;
    private ToolUtil tu;
    /**
     * Typed as Vindex_index; the Gson parse below must use the same class.
     */
    private Vindex_index versionResult;
    private TextView Tv_Thismonthstransaction,Tv_Tradingtoday,Tv_Tradingyesterday;
    private LinearLayout Resa_transaction;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ui = inflater.inflate(R.layout.new_fragment_dataanalysis, null);
        // Null is the fallback for both keys and is sent unchanged.
        id = getActivity().getSharedPreferences("Login",Context.MODE_PRIVATE).getString("id",null);
        token = getActivity().getSharedPreferences("Login",Context.MODE_PRIVATE).getString("token",null);
        data = new HashMap<>();
        tu = new ToolUtil();
        data.put("id",id);
        data.put("token",token);
        data.put("type","1");
        // The handler handles only what 1, which must match this code.
        tu.interquery(UrlManager.vindex_index,data,handler,1);
        return ui;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Tv_Thismonthstransaction= (TextView) view.findViewById(R.id.Tv_Thismonthstransaction);
        Tv_Tradingtoday= (TextView) view.findViewById(R.id.Tv_Tradingtoday);
        Tv_Tradingyesterday= (TextView) view.findViewById(R.id.Tv_Tradingyesterday);
        Resa_transaction = (LinearLayout) view.findViewById(R.id.Resa_transaction);
        Resa_transaction.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.Resa_transaction:
                // Static flag on MyProgress, set to "0" before the next screen opens.
                MyProgress.isOpenEye = "0";
                LogUtils.e("fragment_Merchant_statistics",
                        "onClick(fragment_Merchant_statistics.java:99)");
                // This fragment targets NEW_Amount_of_the_transactionActivty rather than
                // Amount_of_the_transactionActivty.
                Intent intent = new Intent(getActivity(),NEW_Amount_of_the_transactionActivty.class);
                // Type "1", the same value the request used.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
        }
    }
    /**
     * Uses the looper of the creating thread, since no Looper is given.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            ReturnJson rjsa;
            switch (msg.what) {
                case 1:
                    rjsa = (ReturnJson) msg.obj;
                    // Views are filled only when checkCode approves the ReturnJson.
                    if (tu.checkCode(getContext(), rjsa)) {
                        // Stringified return data is parsed into Vindex_index, and month, today
                        // and yesterday are shown as returned.
                        versionResult = (new Gson()).fromJson(rjsa.getReturndata().toString(), Vindex_index.class);
                        Tv_Thismonthstransaction.setText(versionResult.getMonth());
                        Tv_Tradingtoday.setText(versionResult.getToday());
                        Tv_Tradingyesterday.setText(versionResult.getYesterday());
                    }
                    break;
            }
        }
    };
}

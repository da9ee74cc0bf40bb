/*
 * Shows this month's, today's and yesterday's transaction figures from the vindex_index endpoint
 * with type "1", and opens the transaction detail screen when its row is tapped. onCreateView
 * reads id and token from the "Login" preferences and sends the single request. onViewCreated then
 * finds the TextViews, which case 1 of the handler fills from a parsed Vindex_index. This fragment
 * has no visibility reload, so the figures load once per view creation.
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

public class fragment_dataanalysis extends Fragment implements View.OnClickListener {
    private Vindex_index versionResult;
    private Map<String, Object> data;
    private ToolUtil tu;
    private String id;
    private String token;
    private TextView Tv_Thismonthstransaction;
    private TextView Tv_Tradingtoday;
    private TextView Tv_Tradingyesterday;
    private RelativeLayout Resa_transaction;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The request goes out here, before onViewCreated finds the TextViews; the handler relies
        // on the reply being handled after onViewCreated has run.
        View ui = inflater.inflate(R.layout.fragment_dataanalysis, null);
        id = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        data = new HashMap<>();
        tu = new ToolUtil();
        data.put("id", id);
        data.put("token", token);
        data.put("type", "1");
        tu.interquery(UrlManager.vindex_index, data, handler, 1);
        return ui;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Tv_Thismonthstransaction = view.findViewById(R.id.Tv_Thismonthstransaction);
        Tv_Tradingtoday = view.findViewById(R.id.Tv_Tradingtoday);
        Tv_Tradingyesterday = view.findViewById(R.id.Tv_Tradingyesterday);
        Resa_transaction = view.findViewById(R.id.Resa_transaction);
        Resa_transaction.setOnClickListener(this);


    }

    /**
     * Built with the no-argument constructor when the fragment is constructed, so messages are
     * handled on that thread's looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ReturnJson rjsa = (ReturnJson) msg.obj;
                    // If checkCode fails, the three TextViews keep whatever they showed before.
                    if (tu.checkCode(getContext(), rjsa)) {
                        versionResult = new Gson().fromJson(rjsa.getReturndata().toString(), Vindex_index.class);
                        // Month is shown as returned, while today and yesterday get the 元 unit
                        // appended; for example, a today value of 120 shows as 120元.
                        Tv_Thismonthstransaction.setText(versionResult.getMonth());
                        Tv_Tradingtoday.setText(versionResult.getToday()+"元");
                        Tv_Tradingyesterday.setText(versionResult.getYesterday()+"元");
                    }
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.Resa_transaction:
                // Sets the static MyProgress.isOpenEye to "0" before the next screen starts; the
                // intent carries type "1".
                MyProgress.isOpenEye="0";
                LogUtils.e("fragment_Merchant_statistics","onClick(fragment_Merchant_statistics.java:99)");
                Intent intent= new Intent(getActivity(),Amount_of_the_transactionActivty.class);
                intent.putExtra("type","1");
                startActivity(intent);
                break;
        }
    }
}

/*
 * Shows profit-share totals for this month, today and yesterday. When the view is created, one
 * request goes to the vindex_index endpoint with the stored id and token and type 3, and the
 * handler fills the three text views from the parsed Vindex_index reply. Tapping the details row
 * opens the transaction amount screen with the same type.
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

/**
 * 分润数据
 */

public class fragment_Divideddata extends Fragment implements View.OnClickListener {
    private TextView Tv_Today, Tv_This_monthsrun, Tv_Yesterday;
    private Vindex_index versionResult;
    private ToolUtil tu;
    private Map<String, Object> data;
    private String id, token;
    private RelativeLayout Resa_transaction; //查看

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ui = inflater.inflate(R.layout.fragment_aivideds, null);
        return ui;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping this row is what onClick handles to open the details screen.
        Resa_transaction = (RelativeLayout) view.findViewById(R.id.Resa_transaction);//分润详情
        Resa_transaction.setOnClickListener(this);
        Tv_This_monthsrun = (TextView) view.findViewById(R.id.Tv_This_monthsrun); //本月累计分润
        Tv_Today = (TextView) view.findViewById(R.id.Tv_Today);
        Tv_Yesterday = (TextView) view.findViewById(R.id.Tv_Yesterday);

        // Read from the "Login" preferences; null when not stored, and sent as is.
        id = getActivity().getSharedPreferences("Login",
                Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login",
                Context.MODE_PRIVATE).getString("token", null);
        // Parameters are built once here; this fragment has no refresh path, so the totals are
        // loaded only when the view is created.
        data = new HashMap<>();
        tu = new ToolUtil();
        data.put("id", id);
        data.put("token", token);
        data.put("type", "3");
        LogUtils.e("fragment_Divideddata", "onViewCreated(fragment_Divideddata.java:69)" + id);
        LogUtils.e("fragment_Divideddata", "onViewCreated(fragment_Divideddata.java:69)");
        tu.interquery(UrlManager.vindex_index, data, handler, 1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Resa_transaction:
                // isOpenEye is a static field on MyProgress, so this reset is visible to the
                // screen about to open.
                MyProgress.isOpenEye = "0";
                LogUtils.e("fragment_Merchant_statistics", "onClick(fragment_Merchant_statistics.java:99)");
                Intent intent = new Intent(getActivity(), Amount_of_the_transactionActivty.class);
                // Passes the same type "3" used for the summary request, so the details screen can
                // match it.
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ReturnJson rjsa = (ReturnJson) msg.obj;
                    // On a rejected reply the texts keep their layout values.
                    if (tu.checkCode(getContext(), rjsa)) {
                        versionResult = new Gson().fromJson(rjsa.getReturndata().toString(), Vindex_index.class);
                        // The monthly total is shown as returned; today and yesterday get the "元"
                        // suffix appended.
                        Tv_This_monthsrun.setText(versionResult.getMonth());
                        Tv_Today.setText(versionResult.getToday() + "元");
                        Tv_Yesterday.setText(versionResult.getYesterday() + "元");

                    }
                    break;
            }
        }


    };
}

/*
 * Shows two values from the detail address, act_number and transaction_amount, for the partner id
 * held in MyData.Approval, using type "3". onViewCreated binds the two text views, creates the
 * query map and ToolUtil, reads the saved login and calls Post. The handler fills both views from
 * the reply as message 1 when tu.checkCode accepts it. Later visibility changes call Post again,
 * but only once a first reply has arrived.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.DetailResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.MyData;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class fragment_Nextmonth extends Fragment {
    private String id;
    private String token;
    private Map<String, Object> data;
    private ToolUtil tu;
    private TextView inact;
    private TextView transaction_amount;
    /**
     * Stays false until the first reply. Visibility hints that come before onViewCreated, while
     * data and tu are still null, therefore send nothing.
     */
    private boolean isFirst = false;
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Set for any reply, accepted or not, so later hint changes reload from then
                    // on.
                    isFirst=true;
                    ReturnJson rj = (ReturnJson) msg.obj;
                    if(tu.checkCode(getContext(), rj)){
                        DetailResult detailResult = new Gson().fromJson(rj.getReturndata().toString(), DetailResult.class);
                        inact.setText(detailResult.getAct_number());
                        transaction_amount.setText(detailResult.getTransaction_amount());
                    }
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ui = inflater.inflate(R.layout.item_teamdetail, null);
        return ui;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inact = (TextView) view.findViewById(R.id.inact);
        transaction_amount = (TextView) view.findViewById(R.id.transaction_amount);
        data = new HashMap<>();
        tu = new ToolUtil();
        id = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        Post();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //true为处于该Fragment top层，false相反
        if (isFirst){
            LogUtils.e("刷新","切换刷新");
            Post();
        }
    }

    /**
     * Reuses the map made in onViewCreated, and each call overwrites the same four keys.
     * MyData.Approval is read at every call, so a changed partner id is picked up on the next
     * reload.
     */
    private void Post() {
        data.put("id", id);
        data.put("token", token);
        data.put("partnerid", MyData.Approval);
        data.put("type","3");
        tu.interquery(UrlManager.detail,data, handler,1);
    }
}

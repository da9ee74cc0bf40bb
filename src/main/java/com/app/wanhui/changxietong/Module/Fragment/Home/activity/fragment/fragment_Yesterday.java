/*
 * Shows two figures, an act number and a transaction amount, for the partner held in
 * MyData.Approval, fetched from the detail endpoint with type "1". onViewCreated reads id and
 * token from the "Login" preferences and calls Post. Post hands the query and the handler to
 * ToolUtil.interquery with code 1, and case 1 of the handler parses a DetailResult into the two
 * TextViews. After the first reply, every visibility change posts again.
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

public class fragment_Yesterday extends Fragment {
    private Map<String, Object> data;
    private ToolUtil tu;
    private String id;
    private String token;
    private TextView inact;
    private TextView transaction_amount;
    /**
     * Set by the first reply; until then setUserVisibleHint does not post, so no request goes out
     * before onViewCreated has set up data, tu and the credentials.
     */
    private boolean isFirst=false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View ui=inflater.inflate(R.layout.item_teamdetail,null);
        return ui;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inact=view.findViewById(R.id.inact);
        transaction_amount=view.findViewById(R.id.transaction_amount);
        data=new HashMap<>();
        tu=new ToolUtil();
        id=getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id",null);
        token=getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token",null);
        Post();

    }
    private void Post(){
        // The same map is reused each time and its four keys are overwritten, so a repost picks up
        // the current MyData.Approval.
        data.put("id",id);
        data.put("token", token);
        data.put("partnerid", MyData.Approval);
        data.put("type", "1");
        tu.interquery(UrlManager.detail, data, handler, 1);
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    isFirst=true;
                    ReturnJson rj = (ReturnJson) msg.obj;
                    // When checkCode fails, the TextViews keep their previous values.
                    if (tu.checkCode(getContext(), rj)) {
                        DetailResult detailResult=new Gson().fromJson(rj.getReturndata().toString(),DetailResult.class);
                        inact.setText(detailResult.getAct_number());
                        transaction_amount.setText(detailResult.getTransaction_amount());
                    }
                    break;
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fires on both show and hide, because only isFirst is checked.
        if(isFirst){
            LogUtils.e("刷新","切换刷新");
            Post();
        }
    }
}

/*
 * Shows an act number and a transaction amount for the partner in MyData.Approval, fetched from
 * the detail endpoint with type "4". onViewCreated loads id and token from the "Login" preferences
 * and calls Post. Post hands the query and the handler to ToolUtil.interquery with code 1, and
 * case 1 of the handler parses a DetailResult into the two TextViews. Once the first reply is in,
 * each visibility change posts again.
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

public class fragment_total extends Fragment {
    private Map<String, Object> data;
    private ToolUtil tu;
    private String id;
    private String token;
    private TextView inact;
    private TextView transaction_amount;
    /**
     * False until the handler's first reply, which keeps setUserVisibleHint from posting before
     * onViewCreated has created data and tu.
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
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    isFirst=true;
                    ReturnJson rj = (ReturnJson) msg.obj;
                    // A failed checkCode leaves both TextViews unchanged.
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
        // Checks only isFirst, so hiding the fragment reloads as well as showing it.
        if(isFirst){
            LogUtils.e("刷新","切换刷新7");
            Post();
        }
    }
    private void Post(){
        // Reuses the one map from onViewCreated and overwrites the same four keys, so each repost
        // sends the current MyData.Approval. Type "4" is the only request value that differs from
        // the type "1" detail request.
        data.put("id",id);
        data.put("token", token);
        data.put("partnerid", MyData.Approval);
        data.put("type", "4");
        tu.interquery(UrlManager.detail, data, handler, 1);
    }
}

/*
 * Shows three counters, for this month, today and yesterday, taken from the vindex_index address.
 * onCreateView reads the saved login id and token and sends one query with type "2" through
 * ToolUtil. The reply comes back to the handler as message 1, and the handler parses it with Gson
 * only when tu.checkCode accepts it. onViewCreated binds the three text views the handler writes
 * to. A tap on the transaction row opens Amount_of_the_transactionActivty with the same type "2".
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

public class fragment_Merchant_statistics  extends Fragment implements View.OnClickListener {
    private String id;
    private String token;
    private Map<String, Object> data;
    private ToolUtil tu;
    private TextView Tv_Addedthismonth;
    private TextView Li_Added_today;
    private TextView Tv_Added_yesterday;
    private RelativeLayout Resa_transaction;
    private Vindex_indexs versionResult;
    /**
     * Receives query replies. Code 1 matches the code passed to interquery in onCreateView, and
     * the handler ignores any other code.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ReturnJson rjsa = (ReturnJson) msg.obj;
                    if (tu.checkCode(getContext(), rjsa)) {
                        versionResult = new Gson().fromJson(rjsa.getReturndata().toString(), Vindex_indexs.class);
                        // The month figure is shown as returned. Today and yesterday each get a
                        // suffix character appended, so a today value of 5 shows as 5 followed by
                        // that character.
                        Tv_Addedthismonth.setText(versionResult.getMonth());
                        Li_Added_today.setText(versionResult.getToday()+"个");
                        Tv_Added_yesterday.setText(versionResult.getYesterday()+"个");
                    }
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ui= inflater.inflate(R.layout.fragment_merchant_statisice,null);
        // Both values default to null when the "Login" preferences hold no entry, and are put into
        // the query as they are.
        id = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        data = new HashMap<>();
        tu = new ToolUtil();
        data.put("id", id);
        data.put("token", token);
        data.put("type","2");
        // Sent once each time the view is created. No other method in this class fetches the
        // counters again.
        tu.interquery(UrlManager.vindex_index,data, handler,1);
        return ui;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Tv_Addedthismonth = (TextView) view.findViewById(R.id.Tv_Addedthismonth);
        Li_Added_today= (TextView) view.findViewById(R.id.Li_Added_today);
        Tv_Added_yesterday= (TextView) view.findViewById(R.id.Tv_Added_yesterday);
        Resa_transaction= (RelativeLayout) view.findViewById(R.id.Resa_transaction);

        Resa_transaction.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.Resa_transaction:
                // Sets the shared static MyProgress.isOpenEye to "0" before the next screen opens.
                MyProgress.isOpenEye = "0";
                LogUtils.e("fragment_Merchant_statistics","onClick(fragment_Merchant_statistics.java:99)");
                Intent intent=new Intent(getActivity(),Amount_of_the_transactionActivty.class);
                intent.putExtra("type","2");
                startActivity(intent);
                break;

        }
    }
}

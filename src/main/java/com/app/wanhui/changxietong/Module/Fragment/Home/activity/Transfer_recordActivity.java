/*
 * Sets up the transfer-record screen: header title, back button, list view with a
 * TransferecordAdapter, and pull-to-refresh and load-more listeners. The login id and token are
 * read from preferences, but this class sends no request. The refresh and load-more callbacks have
 * empty bodies, and only the back button has a click action.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.TransferecordAdapter;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;

/**转移记录
 */

public class Transfer_recordActivity extends AppCompatActivity implements  View.OnClickListener
        , OnRefreshListener, OnLoadmoreListener {
    private LinearLayout all_backs;
    private TextView all_header;
    private ListView lv_machinelist;//列表
    private String id,token;
    private LinearLayout nodata;//空背景
    private RefreshLayout mRefreshLayout;//刷新
    private Button Btu_Refresh;
    private int page=0;
    private int pagesize=10;
    private TransferecordAdapter machinelistAdapter;//适配器
    private Map<String, Object> data;
    private ToolUtil tu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_record);
        BinView();

    }

    private void BinView() {
        // The id and token come from the "Login" preferences and are null when the keys are
        // absent.
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token",null);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText("转移记录");
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        nodata = (LinearLayout) findViewById(R.id.nodata);
        Btu_Refresh=(Button)findViewById(R.id.Btu_Refresh);
        // The refresh button gets this activity as its listener, but onClick handles only the back
        // button's id.
        Btu_Refresh.setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.machineList_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        lv_machinelist = findViewById(R.id.lv_machinelist);
        // The adapter is attached empty; nothing in this class adds rows to it.
        machinelistAdapter=new TransferecordAdapter(this);
        lv_machinelist.setAdapter(machinelistAdapter);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs:
                // Closes the screen and returns to the previous activity.
                finish();
                break;

        }
    }
    /**
     * Pull-to-refresh and load-more do nothing in this class.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }
}

/*
 * Menu screen that routes each tapped row to another screen, holding no data and making no
 * requests. BinView wires the back bar and six rows to one click handler. onClick starts the
 * matching activity, and where two rows open the same screen it adds a "type" extra to tell them
 * apart.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;

/**
 * 终端管理
 */
public class TerminalmanagementActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout all_backs;
    private TextView all_header;
    private LinearLayout Terminalmanag_List,Terminalmanag_transfer,Terminalmanag_Callback;
    private LinearLayout Terminalmanag_Untie,Terminalmanag_Transfer;//终端解绑
    private LinearLayout Inventory_list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏深色字体
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        setContentView(R.layout.activity_terminalmanagement);
        BinView();
    }

    private void BinView() {
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText("终端管理");
        Terminalmanag_List = (LinearLayout) findViewById(R.id.Terminalmanag_List);
        Terminalmanag_List.setOnClickListener(this);
        Terminalmanag_transfer = (LinearLayout) findViewById(R.id.Terminalmanag_transfer);
        Terminalmanag_transfer.setOnClickListener(this);
        Terminalmanag_Callback = (LinearLayout) findViewById(R.id.Terminalmanag_Callback);
        Terminalmanag_Callback.setOnClickListener(this);
        Terminalmanag_Untie = (LinearLayout) findViewById(R.id.Terminalmanag_Untie);
        Terminalmanag_Untie.setOnClickListener(this);
        Terminalmanag_Transfer = (LinearLayout) findViewById(R.id.Terminalmanag_Transfer);
        Terminalmanag_Transfer.setOnClickListener(this);
        Inventory_list = (LinearLayout) findViewById(R.id.Inventory_list);
        Inventory_list.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs:
                finish();
                break;
            case R.id.Inventory_list://库存列表
                startActivity(new Intent(TerminalmanagementActivity.this, InventorylistActivity.class));
                LogUtils.e("2", "库存列表");
                break;
            case R.id.Terminalmanag_List://终端列表
                // The terminal list row opens Machine_managementActivty, with no extras.
                startActivity(new Intent(TerminalmanagementActivity.this, Machine_managementActivty.class));
                LogUtils.e("2", "终端列表");
                break;
            case R.id.Terminalmanag_transfer://终端划拨
                // TerminaltransferActivity is shared with the callback row, with "1" here for
                // transfer and "2" for callback.
                Intent intent = new Intent(TerminalmanagementActivity.this, TerminaltransferActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                LogUtils.e("1", "终端划拨");
                break;
            case R.id.Terminalmanag_Callback://终端回拨
                Intent intents = new Intent(TerminalmanagementActivity.this, TerminaltransferActivity.class);
                intents.putExtra("type", "2");
                startActivity(intents);
                LogUtils.e("2", "终端回拨");
                break;
            case R.id.Terminalmanag_Untie://终端解绑
                // Terminal_unbundlingActivity is shared with the merchant allocation row, with "1"
                // here for unbinding and "2" for allocation.
                Intent intentsn = new Intent(TerminalmanagementActivity.this, Terminal_unbundlingActivity.class);
                intentsn.putExtra("type", "1");
                startActivity(intentsn);
                LogUtils.e("1", "终端解绑");

                break;
            case R.id.Terminalmanag_Transfer://商户下拨
                Intent intentsnr = new Intent(TerminalmanagementActivity.this, Terminal_unbundlingActivity.class);
                intentsnr.putExtra("type", "2");
                startActivity(intentsnr);
                LogUtils.e("2", "商户下拨");

                break;

        }
    }
}

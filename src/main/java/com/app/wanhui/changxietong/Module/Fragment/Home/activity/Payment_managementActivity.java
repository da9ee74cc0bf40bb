/*
 * Navigation hub for payment management. It sets the header to "货款管理" and routes taps on four rows
 * to PaymentActivty, SetuppaymentActivity, WriteoffActivity and FlowqueryActivity; the back row
 * finishes it. No data is loaded or passed on, and each target is started with a bare Intent, so
 * this screen stays underneath it on the back stack.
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
import com.app.wanhui.changxietong.wigth.StatusBarUtil;

/**
 * 货款管理
 */

public class Payment_managementActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout all_backs;
    private TextView all_header;
    private LinearLayout Managment_Mypayment; //我的还款
    private LinearLayout Managment_Setupaloan; //设置放款
    private LinearLayout Managment_Li_Writeoff; //冲销
    /**
     * Row that opens the flow query screen.
     */
    private LinearLayout Managment_Li_Flowquery;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_management);
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        // Runs after setContentView so that the view lookups find the inflated layout.
        BinView();
    }

    private void BinView() {
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText("货款管理");
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        Managment_Mypayment = (LinearLayout) findViewById(R.id.Managment_Mypayment);
        Managment_Mypayment.setOnClickListener(this);
        Managment_Setupaloan = (LinearLayout) findViewById(R.id.Managment_Setupaloan);
        Managment_Setupaloan.setOnClickListener(this);
        Managment_Li_Writeoff = (LinearLayout) findViewById(R.id.Managment_Li_Writeoff);
        Managment_Li_Writeoff.setOnClickListener(this);
        Managment_Li_Flowquery = (LinearLayout) findViewById(R.id.Managment_Li_Flowquery);
        Managment_Li_Flowquery.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, and ids not listed here do nothing. The last case needs no break
        // because nothing follows it.
        switch (v.getId()) {
            case R.id.all_backs:
                finish();
                break;
            case R.id.Managment_Mypayment:
                startActivity(new Intent(this, PaymentActivty.class));
                break;
            case R.id.Managment_Setupaloan:
                startActivity(new Intent(this, SetuppaymentActivity.class));
                break;

            case R.id.Managment_Li_Writeoff:
                startActivity(new Intent(this, WriteoffActivity.class));
                break;
            case R.id.Managment_Li_Flowquery:
                startActivity(new Intent(this, FlowqueryActivity.class));
        }

    }
}

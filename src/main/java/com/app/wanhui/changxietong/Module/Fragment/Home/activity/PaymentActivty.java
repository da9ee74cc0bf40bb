/*
 * Shows the signed-in user's own debt, repayment method and subordinates' debt on a screen titled
 * "货款". On creation it reads the user id and token from the "Login" preferences and asks the
 * Cashback_control presenter for the data. The presenter answers through the
 * Cashback_customer.CView callbacks, and only Paymentmypayment acts on its result, filling the
 * three text views. Tapping the subordinate row opens Subordinate_paymentActivty, and the back row
 * closes the screen.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Cashback_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Amountjunior;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.CashbackResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.FenrundetailResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Patment_chooseagentResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Payment_lowerdebtResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Payment_mynewResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Payment_mypaymentResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TradingindexResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TradingmachineResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransferResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter.Cashback_control;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;

/**
 * 我的欠款
 */

public class PaymentActivty extends BaseAppCompatActivity<Cashback_control> implements Cashback_customer.CView, View.OnClickListener {

    private LinearLayout all_backs;
    private TextView all_header;
    private TextView Payment_tv_qk;
    private TextView Payment_tv_hk;
    private TextView Payment_tv_xj;
    /**
     * Used only to vet a response's code and message before its data is shown.
     */
    private FileUtil fileUtil;
    private String token; //登录标示符
    private String id; //用户id
    /**
     * Row that leads to the subordinates' debt screen.
     */
    private LinearLayout Payment_subordinate;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        // Must run after setContentView, because it looks up views in the inflated layout.
        BinView();
    }

    /**
     * 初始化...
     */
    private void BinView() {
        Payment_tv_qk = (TextView) findViewById(R.id.Payment_tv_qk);
        Payment_tv_hk = (TextView) findViewById(R.id.Payment_tv_hk);
        Payment_tv_xj = (TextView) findViewById(R.id.Payment_tv_xj);
        fileUtil = new FileUtil();
        // Both values come from the "Login" preferences and are null if the key is absent; they
        // are passed to the presenter as read.
        id = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText("货款");
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        Payment_subordinate = (LinearLayout) findViewById(R.id.Payment_subordinate);
        Payment_subordinate.setOnClickListener(this);
        // Fired once per creation of the activity. The answer arrives later through the
        // Paymentmypayment callback, not as a return value.
        getPresenter().Paymentmypayment(this, id, token);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backs:
                finish();
                break;
            case R.id.Payment_subordinate:
                // Started with no extras, so this screen stays beneath it on the back stack.
                startActivity(new Intent(this, Subordinate_paymentActivty.class));
                break;
        }

    }


    /**
     * This and the other empty callbacks exist only to satisfy the CView contract; this screen
     * issues no request that would trigger them.
     */
    @Override
    public void Breakdowndetails(FenrundetailResult toObj) {

    }


    @Override
    public void Sharedetail(CashbackResult toObj) {

    }

    /**
     * 我的货款
     *
     * @param toObj
     */
    @Override
    public void Paymentmypayment(Payment_mypaymentResult toObj) {
        // The views are filled only when a response arrived and checkCode accepts its code and
        // message; otherwise the labels keep whatever text they had. Each label is a fixed prefix
        // followed by the raw field value, so a price of 120 shows as "我的欠款：120".
        if (toObj != null && fileUtil.checkCode(PaymentActivty.this, toObj.getCode(), toObj.getMessage())) {
            Payment_tv_qk.setText("我的欠款：" + toObj.getReturndata().getList().getPrice());
            Payment_tv_hk.setText("还款方式：" + toObj.getReturndata().getList().getType());
            Payment_tv_xj.setText("下级欠款：" + toObj.getReturndata().getList().getLower_price());

        }
    }

    @Override
    public void Amount_junior(Amountjunior toObj) {

    }

    @Override
    public void Payment_chooseagent(Patment_chooseagentResult toObj) {

    }

    @Override
    public void Payment_setpayment(Patment_chooseagentResult toObj) {

    }

    @Override
    public void Payment_chargeoffs(Patment_chooseagentResult toObj) {

    }

    @Override
    public void Payment_lowerdebt(Payment_lowerdebtResult toObj) {

    }

    @Override
    public void Payment_mynew(Payment_mynewResult toObj) {
    }

    @Override
    public void Transfer(TransferResult toObj) {

    }

    @Override
    public void Tradingindex(TradingindexResult toObj) {

    }

    @Override
    public void Tradingmachine(TradingmachineResult toObj) {

    }
}

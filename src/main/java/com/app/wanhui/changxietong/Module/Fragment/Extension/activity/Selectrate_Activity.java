/*
 * Lets the user pick one of the fee-rate rows drawn by SelectrateAdapter and passes the choice on
 * to Merchantsopened_Activty. The selection lives in the adapter's static selectPosition field: a
 * row tap writes it, the confirm button reads it, and onDestroy clears it back to -1. The login id
 * and token are read from the "Login" preferences once the layout is set. With page and pagesize
 * they drive a billing-details request through the presenter when the refresh button is pressed.
 */
package com.app.wanhui.changxietong.Module.Fragment.Extension.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.wanhui.changxietong.Module.Fragment.Extension.adapter.SelectrateAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.contract.ChangePasswoed_customer;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.BalancedetailsResuit;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.BankcardResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.BillingDetailsResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.CashinterfaceResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.ChangePasswordResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.GettingabankResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.Personal_indexResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.ResetpasswordResuit;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.SecuritycodeResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.WithdrawalsrecordResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.presenter.ChangePassword_control;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 选择费率
 */

public class Selectrate_Activity extends BaseAppCompatActivity<ChangePassword_control> implements View.OnClickListener, ChangePasswoed_customer.CView {
    private Button Btu_Refresh;
    private RefreshLayout mRefreshLayout;
    private LinearLayout nodata;
    private FileUtil fileUtil;
    private SelectrateAdapter mSelectrateAdapter;
    private ListView lv_bindingban;
    private LinearLayout all_backs;
    private LinearLayout Selectrate_Li_btn;
    private Intent intent;
    private TextView all_header;
    /**
     * Both are read with a null default, so a missing login leaves them null and they are sent to
     * the presenter as they are.
     */
    private String id, token;
    /**
     * Nothing in this class changes page, so every refresh asks for the first page of 10 rows.
     */
    private int page = 1;
    private int pagesize = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectrate);
        // The status bar styling call is made only on API level 23 and up; older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();

    }

    /**
     * Must run after setContentView, because every findViewById here looks in that layout.
     */
    private void BinView() {
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token", null);
        fileUtil = new FileUtil();
        nodata = findViewById(R.id.nodata);
        Btu_Refresh = findViewById(R.id.Btu_Refreshs);
        Btu_Refresh.setOnClickListener(this);
        Selectrate_Li_btn = findViewById(R.id.Selectrate_Li_btn);
        Selectrate_Li_btn.setOnClickListener(this);
        all_backs = findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = findViewById(R.id.all_header);
        all_header.setText(R.string.Pleaseselectarate);
        // Despite its name, this field holds the fee-rate list.
        lv_bindingban = (ListView) findViewById(R.id.lv_Selectrate);
        mSelectrateAdapter = new SelectrateAdapter(this);
        lv_bindingban.setAdapter(mSelectrateAdapter);
        lv_bindingban.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectPosition is static and read by getView, so the list must be redrawn for
                // the radio buttons to move to the tapped row; without notifyDataSetChanged the
                // old check stays until a row is rebound.
                SelectrateAdapter.selectPosition = position;
                mSelectrateAdapter.notifyDataSetChanged();
            }
        });
    }

    private void Request(int page) {
        // The four trailing arguments are always sent as empty strings.
        getPresenter().BillingDetails(this, id, token, page, pagesize, "", "", "", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Btu_Refreshs:
                // The wait dialog appears at once, and the request is posted to run 500 ms later
                // on the UI thread through the button's handler.
                Alert.showWait(this, "");
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Request(page);
                    }
                }, 500);
                break;
            case R.id.all_backs:
                // Back reports RESULT_OK to the caller, not a cancel.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.Selectrate_Li_btn:
                // -1 means no row has been tapped since the field was last reset.
                if (SelectrateAdapter.selectPosition != -1) {
                    intent = new Intent(this, Merchantsopened_Activty.class);
                    // The extra is one-based and a String, so tapping the second row (index 1)
                    // sends "2".
                    intent.putExtra("position", (SelectrateAdapter.selectPosition + 1) + "");
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.Pleaseselectarates, Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static value would outlive this screen; resetting it keeps the next opening from
        // showing a preselected row and letting confirm pass without a tap.
        SelectrateAdapter.selectPosition = -1;
    }

    /**
     * The CView callbacks from here on are required by the ChangePasswoed_customer contract; none
     * of them changes this screen's fields or views.
     */
    @Override
    public void ChangePasswoed(ChangePasswordResult toObj) {

    }

    @Override
    public void resetpassword(ResetpasswordResuit toObj) {

    }

    @Override
    public void safety(SecuritycodeResult toObj) {

    }

    @Override
    public void Bankcard(BankcardResult toObj) {

    }

    @Override
    public void Gettingabank(GettingabankResult toObj) {

    }

    @Override
    public void Card(GettingabankResult toObj) {

    }

    @Override
    public void Withdrawaldata(CashinterfaceResult toObj) {

    }

    @Override
    public void withdraw(CashinterfaceResult toObj) {

    }

    @Override
    public void Balancedetails(BalancedetailsResuit toObj) {

    }

    @Override
    public void BillingDetails(BillingDetailsResult toObj) {

    }

    @Override
    public void Withdrawalsrecord(WithdrawalsrecordResult toObj) {

    }

    @Override
    public void Personal_index(Personal_indexResult toObj) {

    }

    @Override
    public void Partner_modify(Personal_indexResult toObj) {

    }
}

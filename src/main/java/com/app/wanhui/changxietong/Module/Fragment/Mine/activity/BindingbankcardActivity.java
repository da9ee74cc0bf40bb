/*
 * Screen for binding a bank card or replacing the bound one, chosen by the launching intent's
 * "type" extra. On setup it reads the stored login id and token, then asks the presenter for the
 * bank list and for a safety code tied to the Card URL. The Gettingabank and safety callbacks fill
 * the picker list, the ID and name fields, and Safecode. Tapping the bank row opens a picker that
 * stores the chosen bank name. The submit button sends that name with the card number, Safecode,
 * name and ID number through the presenter, and the Card callback shows a success alert that
 * returns result code 101 and closes the screen.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.example.liangmutian.mypicker.DataPickerDialog;
import com.jallania.alert.Alert;

import java.util.LinkedList;
import java.util.List;

public class BindingbankcardActivity extends BaseAppCompatActivity<ChangePassword_control> implements ChangePasswoed_customer.CView ,View.OnClickListener {
    private LinearLayout all_backs;
    private TextView all_header;
    private RelativeLayout Bindingbankcard_rl_yinhang;
    private TextView Tv_kaihuhangh;//开户行
    private EditText Ed_yinhangkahao;//卡号
    private EditText Ed_shenfenz;//身份证
    private EditText Ed_name;//姓名
    private LinearLayout Ll_Bindimmediately;
    private Dialog dateDialog;
    private android.app.Dialog chooseDialog;
    /**
     * Mode flag: 1 when the intent type is "1" (bind), 2 for any other value (replace); Card picks
     * its success message from it.
     */
    private int k;
    private FileUtil fileUtil;
    private String id;
    private String token;
    /**
     * Safety code from the safety callback; it stays null until that response passes checkCode,
     * and it is sent as it stands with the Card request.
     */
    private String Safecode;
    /**
     * Bank names shown in the picker, filled by Gettingabank; the picker receives whatever names
     * have arrived so far, so the list is empty until that callback succeeds.
     */
    private List<String> Supervisor = new LinkedList<>();
    /**
     * Bank name chosen in the picker; null until the user makes a choice, and passed to the Card
     * request in either state.
     */
    private String mKaihuhanghNAME;
    private TextView Tv_button_name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindingbankcard);
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();
    }

    private void BinView() {
        fileUtil=new FileUtil();
        // Both id and token come from the "Login" preferences and are null if never saved; each
        // presenter call on this screen passes them on.
        id = this.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = this.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        // Emptied before the requests below so the Gettingabank callback appends to an empty list.
        Supervisor.clear();
        all_backs= (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header= (TextView) findViewById(R.id.all_header);
        Tv_button_name= (TextView) findViewById(R.id.Tv_button_name);
        Bindingbankcard_rl_yinhang= (RelativeLayout) findViewById(R.id.Bindingbankcard_rl_yinhang);
        Bindingbankcard_rl_yinhang.setOnClickListener(this);
        Ed_yinhangkahao= (EditText) findViewById(R.id.Ed_yinhangkahao);
        Tv_kaihuhangh= (TextView) findViewById(R.id.Tv_kaihuhangh);
        Ed_shenfenz= (EditText) findViewById(R.id.Ed_shenfenz);
        Ed_name= (EditText) findViewById(R.id.Ed_name);
        Ll_Bindimmediately= (LinearLayout) findViewById(R.id.Ll_Bindimmediately);
        Ll_Bindimmediately.setOnClickListener(this);
        // Their results arrive in Gettingabank (bank list, name, ID number) and safety (Safecode).
        getPresenter().Gettingabank(this,id,token);
        getPresenter().safety(this,id, UrlManager.Card,token);
        // "1" selects bind mode (k=1); any other value selects replace mode (k=2), which has its
        // own header and button text.
        if (getIntent().getStringExtra("type").equals("1")){
        k=1;
            all_header.setText(R.string.BindBankcards);
            Tv_button_name.setText(R.string.Bindimmediately);
        }else {
            k=2;
            Tv_button_name.setText("立即修改");
            all_header.setText(R.string.Replacebankcard);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs:
                this.finish();
                break;
            case R.id.Bindingbankcard_rl_yinhang:
                showSupervisorDialogs(Supervisor);
                break;
            case R.id.Ll_Bindimmediately:
                // Sends the trimmed card number, name and ID number together with the picked bank
                // name and the stored safety code.
                getPresenter().Card(this,id,mKaihuhanghNAME,token,Ed_yinhangkahao.getText().toString().trim(),Safecode,Ed_name.getText().toString().trim(),Ed_shenfenz.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * Builds a picker over the given names with the first item preselected. Choosing an item shows
     * it in the bank field and stores it for submission, and cancelling changes nothing.
     */
    private void showSupervisorDialogs(List<String> mlist) {
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this);
        chooseDialog = builder
                .setData(mlist)
                .setSelection(0)
                .setTitle("取消")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String itemValue, int position) {
                        Tv_kaihuhangh.setText(itemValue);
                        mKaihuhanghNAME=itemValue;
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .create();
        chooseDialog.show();
    }


    @Override
    public void ChangePasswoed(ChangePasswordResult toObj) {

    }

    @Override
    public void resetpassword(ResetpasswordResuit toObj) {

    }

    /**
     * Stores the safety code only when the response is non-null and checkCode accepts its code and
     * message; otherwise Safecode keeps its previous value.
     */
    @Override
    public void safety(SecuritycodeResult toObj) {
        if (toObj != null && fileUtil.checkCode(this, toObj.getCode(),
                toObj.getMessage())) {
            Safecode= toObj.getReturndata().getSafecode();
        }
    }

    @Override
    public void Bankcard(BankcardResult toObj) {

    }

    /**
     * On an accepted response, prefills the ID number and name, then appends each bank's name to
     * the picker list in array order; for example, a banklist of three entries adds three names.
     */
    @Override
    public void Gettingabank(GettingabankResult toObj) {
        if (toObj != null && fileUtil.checkCode(this, toObj.getCode(),
                toObj.getMessage())) {
            Ed_shenfenz.setText(toObj.getReturndata().getIdcode());
            Ed_name.setText(toObj.getReturndata().getName());
            for (int i = 0; i <toObj.getReturndata().banklist.length ; i++) {
                Supervisor.add(toObj.getReturndata().banklist[i].getName());
            }
        }
    }

    @Override
    public void Card(GettingabankResult toObj) {
        if (toObj != null && fileUtil.checkCode(this, toObj.getCode(),
                toObj.getMessage())) {
            // The two branches differ only in the alert text. The first alert button (id 0) sets
            // result 101 with an empty intent and finishes, and other buttons leave the screen
            // open.
            if (k==1){
                Alert.alert(BindingbankcardActivity.this, "绑卡成功!",
                        new Alert.AlertListener() {

                            @Override
                            public void onAlert(int buttonId) {
                                if (buttonId == 0) {
                                    Intent intent = new Intent();
                                    BindingbankcardActivity.this.setResult(101, intent);
                                    BindingbankcardActivity.this.finish();
                                }
                            }
                        });
            }else {
                Alert.alert(BindingbankcardActivity.this, "更换银行卡成功!",
                        new Alert.AlertListener() {

                            @Override
                            public void onAlert(int buttonId) {
                                if (buttonId == 0) {
                                    Intent intent = new Intent();
                                    BindingbankcardActivity.this.setResult(101, intent);
                                    BindingbankcardActivity.this.finish();
                                }
                            }
                        });
            }
        }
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

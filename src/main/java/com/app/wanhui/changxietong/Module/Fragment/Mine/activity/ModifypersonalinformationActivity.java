/*
 * Lets a logged-in user edit their organisation name, name, phone number and ID number. On
 * creation it reads the saved id and token from the "Login" preferences and asks the presenter for
 * the current profile, which comes back through Personal_index and prefills the fields. Tapping
 * the code label requests a verification code for the entered phone. Tapping the submit row checks
 * all six fields, fills the shared data map and posts it to the partner_modify URL through
 * ToolUtil, whose reply arrives on the handler. A passing reply shows an alert whose first button
 * closes the screen. Every contract callback except Personal_index and Partner_modify is left
 * empty.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.jallania.alert.Alert;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改个人信息页面
 */

public class ModifypersonalinformationActivity extends BaseAppCompatActivity<ChangePassword_control>
        implements View.OnClickListener, ChangePasswoed_customer.CView {
    private LinearLayout all_backs;
    private TextView all_header;
    private LinearLayout Chenge_Ll_Selectmachines;
    private TextView Chenge_Tv_name;
    /**
     * Input fields for the six values the submit step sends. Each one is read trimmed, so a field
     * holding only spaces counts as empty.
     */
    private EditText Chenge_ed_pleaseenterverificationcode, Chenge_ed_ipone, Chenge_ed_xsjh, Chenge_ed_sfz, Chenge_ed_jg, Chenge_ed_name;
    /**
     * Passed unchanged to ToolUtil.getcode with every verification code request from this screen.
     */
    private int type = 6;
    private ToolUtil tu;
    /**
     * Holds the trimmed phone from the last code-label tap and is overwritten on each tap.
     */
    private String mUserName;
    /**
     * Both come from the "Login" preferences and are null if those keys were never saved. They are
     * sent as they are with the profile request and with the submit.
     */
    private String id, token;
    /**
     * One map reused across submits. Each submit puts the same eight keys, so later values
     * overwrite earlier ones.
     */
    private Map<String, Object> data;
    /**
     * Used to check the code and message of presenter results in Personal_index and
     * Partner_modify.
     */
    private FileUtil fileUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypersonalinformation);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        // Binding has to happen after setContentView, or findViewById finds nothing in the layout.
        BinView();
    }

    private void BinView() {
        // data and fileUtil are created before the presenter call at the end of this method,
        // because the reply path uses fileUtil.
        data = new HashMap<>();
        fileUtil = new FileUtil();
        id = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        all_backs = findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = findViewById(R.id.all_header);
        all_header.setText("修改个人资料");
        Chenge_Tv_name = findViewById(R.id.Chenge_Tv_name);
        Chenge_Tv_name.setOnClickListener(this);
        Chenge_ed_pleaseenterverificationcode = findViewById(R.id.Chenge_ed_pleaseenterverificationcode);
        Chenge_ed_ipone = findViewById(R.id.Chenge_ed_ipone);
        Chenge_Ll_Selectmachines = findViewById(R.id.Chenge_Ll_Selectmachines);
        Chenge_Ll_Selectmachines.setOnClickListener(this);
        tu = new ToolUtil();
        Chenge_ed_xsjh = findViewById(R.id.Chenge_ed_xsjh);
        Chenge_ed_jg = findViewById(R.id.Chenge_ed_jg);
        Chenge_ed_name = findViewById(R.id.Chenge_ed_name);
        Chenge_ed_sfz = findViewById(R.id.Chenge_ed_sfz);
        // Made last, after every field is bound, so that Personal_index finds the edit texts in
        // place when it fills them.
        getPresenter().Personal_index(this, id, token);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs:
                finish();
                LogUtils.e("ModifypersonalinformationActivity", "onClick(ModifypersonalinformationActivity.java:111)----111");
                break;
            case R.id.Chenge_Tv_name:
                // Read from the current-phone field, not the new-phone field, so the code goes to
                // the number the user has now.
                mUserName = Chenge_ed_ipone.getText().toString().trim();
                if ("".equals(mUserName)) {
                    Toast.makeText(getApplicationContext(), R.string.Phonenumbercannotbeempty, Toast.LENGTH_SHORT).show();
                } else {
                    // Only the length is checked. For example, a 10-character entry such as
                    // "1380013800" gets the invalid-number toast, and any 11-character text goes
                    // on to request a code.
                    if (mUserName.length() != 11) {
                        Toast.makeText(getApplicationContext(), R.string.pleaseenteravalidphonenumber,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        tu.getcode(mUserName, type, handler);
                    }
                }
                break;
            case R.id.Chenge_Ll_Selectmachines:
                // Fields are checked in a fixed order: organisation, name, current phone, new
                // phone, ID number, code. Only the first empty one is reported, and nothing is
                // sent until all six hold text.
                if (Chenge_ed_jg.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入机构名称", Toast.LENGTH_SHORT).show();
                } else {
                    if (Chenge_ed_name.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "请输入姓名", Toast.LENGTH_SHORT).show();
                    } else {
                        if (Chenge_ed_ipone.getText().toString().trim().equals("")) {
                            Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                        } else {
                            if (Chenge_ed_xsjh.getText().toString().trim().equals("")) {
                                Toast.makeText(getApplicationContext(), "请输入新手机号", Toast.LENGTH_SHORT).show();
                            } else {
                                if (Chenge_ed_sfz.getText().toString().trim().equals("")) {
                                    Toast.makeText(getApplicationContext(), "请输入身份证号码", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (Chenge_ed_pleaseenterverificationcode.getText().toString().trim().equals("")) {
                                        Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Each value is trimmed again as it is stored.
                                        // old_telephone comes from the current-phone field and
                                        // new_telephone from the new-phone field.
                                        data.put("id", id);
                                        data.put("token", token);
                                        data.put("name_background", Chenge_ed_jg.getText().toString().trim());
                                        data.put("old_telephone", Chenge_ed_ipone.getText().toString().trim());
                                        data.put("new_telephone", Chenge_ed_xsjh.getText().toString().trim());
                                        data.put("idcode", Chenge_ed_sfz.getText().toString().trim());
                                        data.put("name", Chenge_ed_name.getText().toString().trim());
                                        data.put("code", Chenge_ed_pleaseenterverificationcode.getText().toString().trim());
                                        // Posts the map to the partner_modify URL. The reply is
                                        // handed to the handler below.
                                        tu.interquery(UrlManager.partner_modify, data, handler, 1);
                                    }
                                }
                            }
                        }
                    }
                }

                break;
        }
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds it. Here that is the
     * activity's creating thread, so the UI work in these branches runs there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Expects msg.obj to be a ReturnJson. Nothing is shown unless checkCode
                    // passes.
                    ReturnJson rjs = (ReturnJson) msg.obj;
                    if (tu.checkCode(ModifypersonalinformationActivity.this, rjs)) {
                        Alert.alert(ModifypersonalinformationActivity.this, "修改成功!", new Alert.AlertListener() {
                            @Override
                            public void onAlert(int buttonId) {
                                // Only button 0 closes the screen. Any other button leaves the
                                // user on the form.
                                if (buttonId == 0) {
                                    finish();
                                }

                            }
                        });
                    }
                    break;
                case 5:
                    // The branch for the code request. On a passing reply it starts the countdown
                    // on the same label that sends codes, then confirms with a toast.
                    ReturnJson rj = (ReturnJson) msg.obj;
                    if (tu.checkCode(ModifypersonalinformationActivity.this, rj)) {
                        FileUtil.CountDown(getBaseContext(), Chenge_Tv_name);
                        Toast.makeText(getApplicationContext(), R.string.send_code, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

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
        // A null result is ignored, and the fields keep whatever the layout or the user put in
        // them.
        if (toObj != null) {
            if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
                Chenge_ed_jg.setText(toObj.getReturndata().getList().getName_background());
                Chenge_ed_name.setText(toObj.getReturndata().getList().getName());
                Chenge_ed_ipone.setText(toObj.getReturndata().getList().getTelephone());
                // Both phone fields start with the same current telephone, so the user has to
                // overwrite the new-phone field to change the number.
                Chenge_ed_xsjh.setText(toObj.getReturndata().getList().getTelephone());
                Chenge_ed_sfz.setText(toObj.getReturndata().getList().getIdcode());
            }

        }
    }

    @Override
    public void Partner_modify(Personal_indexResult toObj) {
        // Same success path as the handler's case 1: a passing code shows the alert, and its first
        // button finishes the activity.
        if (toObj != null) {
            if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
                Alert.alert(this, "修改成功!", new Alert.AlertListener() {
                    @Override
                    public void onAlert(int buttonId) {
                        if (buttonId == 0) {
                            finish();
                        }

                    }
                });
            }

        }
    }
}

/*
 * Registers a subordinate account face to face. Clicking the confirm button checks six fields in a
 * fixed order and shows a toast for the first one that fails. When all of them pass it hashes both
 * passwords and calls the presenter's Partne_registered with the stored login id and token and the
 * form values. The presenter answers through the Partne_registered callback, which shows an alert
 * on success and closes the screen when button 0 is pressed.
 */
package com.app.wanhui.changxietong.Module.Fragment.Extension.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.app.wanhui.changxietong.Module.Fragment.Extension.activity.contract.Safety_customer;
import com.app.wanhui.changxietong.Module.Fragment.Extension.activity.presenter.Safety_control;
import com.app.wanhui.changxietong.Module.Fragment.Extension.entities.OpenResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.jallania.alert.Alert;

public class FacetofaceregistrationActivity extends BaseAppCompatActivity<Safety_control> implements Safety_customer.CView, View.OnClickListener {

    private LinearLayout all_backs;
    private RelativeLayout Facetoface_determine;
    private EditText Facetoface_ed_pass, Facetoface_ed_newpass, Facetoface_ed_xjname, Facetoface_ed_zsxm, Facetoface_ed_sfzh, Facetoface_ed_zczh;

    /**
     * token and id come from the "Login" preferences; the two md5 fields hold the shortened hashes
     * sent with the request.
     */
    private String token, id, md5mPassword, md5mPasswords;
    private FileUtil fileUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar mode is set only on API level 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        setContentView(R.layout.activity_facetofaceregistration);
        BinView();
    }

    private void BinView() {
        fileUtil = new FileUtil();
        // Both values are null when no login has been saved, and they are passed to the presenter
        // as they are.
        id = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        Facetoface_determine = (RelativeLayout) findViewById(R.id.Facetoface_determine);
        Facetoface_determine.setOnClickListener(this);
        Facetoface_ed_xjname = (EditText) findViewById(R.id.Facetoface_ed_xjname);
        Facetoface_ed_zsxm = (EditText) findViewById(R.id.Facetoface_ed_zsxm);
        Facetoface_ed_sfzh = (EditText) findViewById(R.id.Facetoface_ed_sfzh);
        Facetoface_ed_zczh = (EditText) findViewById(R.id.Facetoface_ed_zczh);
        Facetoface_ed_pass = (EditText) findViewById(R.id.Facetoface_ed_pass);
        Facetoface_ed_newpass = (EditText) findViewById(R.id.Facetoface_ed_newpass);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs:
                finish();
                break;
            case R.id.Facetoface_determine:
                // Every text check trims first, so a field holding only spaces counts as empty.
                // The order decides which prompt the user sees when several fields are missing.
                if (Facetoface_ed_xjname.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入下级名称", Toast.LENGTH_SHORT).show();
                } else if (Facetoface_ed_zsxm.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入真实姓名", Toast.LENGTH_SHORT).show();
                } else if (Facetoface_ed_sfzh.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入身份证号", Toast.LENGTH_SHORT).show();
                } else if (Facetoface_ed_zczh.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入注册手机号", Toast.LENGTH_SHORT).show();
                } else if (Facetoface_ed_zczh.length() != 11) {
                    Toast.makeText(getApplicationContext(), R.string.pleaseenteravalidphonenumber, Toast.LENGTH_SHORT).show();
                } else if (Facetoface_ed_pass.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (Facetoface_ed_newpass.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入重复密码", Toast.LENGTH_SHORT).show();
                } else if (!Facetoface_ed_pass.getText().toString().trim().equals(Facetoface_ed_newpass.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "两次密码输入不一致！", Toast.LENGTH_SHORT).show();
                } else {
                    // Drops the last two characters of the hash; for a 32-character hash, the
                    // first 30 are kept.
                    String Password = fileUtil.md5(Facetoface_ed_pass.getText().toString().trim());
                    md5mPassword = Password.substring(0, Password.length() - 2);
                    String Passwords = fileUtil.md5(Facetoface_ed_newpass.getText().toString().trim());
                    md5mPasswords = Password.substring(0, Passwords.length() - 2);
                    // The arguments go in this order: subordinate name, phone, ID number, real
                    // name, then the two shortened hashes.
                    getPresenter().Partne_registered(this, id, token, Facetoface_ed_xjname.getText().toString().trim(), Facetoface_ed_zczh.getText().toString().trim(), Facetoface_ed_sfzh.getText().toString().trim()
                            , Facetoface_ed_zsxm.getText().toString().trim(), md5mPassword, md5mPasswords);
                }

                break;
        }
    }

    @Override
    public void Safety(OpenResult toObj) {

    }

    @Override
    public void Partne_registered(OpenResult toObj) {
        // Success is taken only when the result is non-null and checkCode accepts its code and
        // message; otherwise no alert is shown.
        if (toObj != null && fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
            Alert.alert(this, "注册成功!", new Alert.AlertListener() {
                @Override
                public void onAlert(int buttonId) {
                    // Only button 0 closes the screen; other buttons just dismiss the alert.
                    if (buttonId == 0) {
                        FacetofaceregistrationActivity.this.finish();
                    }
                }
            });
        }

    }
}

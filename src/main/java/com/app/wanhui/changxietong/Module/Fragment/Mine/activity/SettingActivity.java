/*
 * Settings menu where each row opens a sub-screen or runs an action. Both password rows open
 * ChangePasswordActivity and differ only by a "type" extra of "1" or "2". The version row posts id
 * and token to the systemversion URL. The handler parses the reply into a VersionResult and
 * CheckUpdate compares it with the built-in "1.1.9". Logout resets two static flags on
 * HomeFragmentsTwo and shows a wait dialog. After one second it clears the "Login" preferences,
 * opens LoginActivity and finishes both MainActivity.activity and this screen.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Activity.LoginActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.HomeFragmentsTwo;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.VersionResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.google.gson.Gson;
import com.jallania.alert.Alert;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置
 */

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout all_backs, setting_ll_setuppaymentpass, setting_ll_modifypersonalinforma,
            setting_ll_feedback, setting_ll_on, setting_ll_versionnumber, setting_ll_dropout, setting_ll_modifythelogin;
    private TextView all_header, Tv_version;
    private ToolUtil tu;
    private Map<String, Object> data;
    private String id, token;
    /**
     * Set only by a passing version reply. CheckUpdate reads it, so it must be set before that
     * call.
     */
    private VersionResult versionResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();
    }

    private void BinView() {
        data = new HashMap<>();
        tu = new ToolUtil();
        // Null when the "Login" preferences hold no such key, for example after logout has cleared
        // them.
        id = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        setting_ll_modifythelogin = (LinearLayout) findViewById(R.id.setting_ll_modifythelogin);
        setting_ll_modifythelogin.setOnClickListener(this);
        setting_ll_setuppaymentpass = (LinearLayout) findViewById(R.id.setting_ll_setuppaymentpass);
        setting_ll_setuppaymentpass.setOnClickListener(this);
        setting_ll_modifypersonalinforma = (LinearLayout) findViewById(R.id.setting_ll_modifypersonalinforma);
        setting_ll_modifypersonalinforma.setOnClickListener(this);
        setting_ll_feedback = (LinearLayout) findViewById(R.id.setting_ll_feedback);
        setting_ll_feedback.setOnClickListener(this);
        setting_ll_on = (LinearLayout) findViewById(R.id.setting_ll_on);
        setting_ll_on.setOnClickListener(this);
        setting_ll_versionnumber = (LinearLayout) findViewById(R.id.setting_ll_versionnumber);
        setting_ll_versionnumber.setOnClickListener(this);
        setting_ll_dropout = (LinearLayout) findViewById(R.id.setting_ll_dropout);
        setting_ll_dropout.setOnClickListener(this);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText("账户修改");
        Tv_version = findViewById(R.id.Tv_version);
        // The shown label and the "1.1.9" in CheckUpdate are separate literals, so a version
        // change must update both.
        Tv_version.setText("V1.1.9");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs:
                // Reports RESULT_OK to whichever screen started this one for a result.
                setResult(RESULT_OK);
                finish();

                break;
            case R.id.setting_ll_modifythelogin://修改登录密码
                Intent intent = new Intent(this, ChangePasswordActivity.class);//修改登录密码
                // ChangePasswordActivity tells the two password flows apart by this string extra:
                // "1" for the login password and "2" for the payment password.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.setting_ll_setuppaymentpass://修改支付密码
                Intent intents = new Intent(this, ChangePasswordActivity.class);
                intents.putExtra("type", "2");
                startActivity(intents);
                break;
            case R.id.setting_ll_modifypersonalinforma://修改个人资料
                Intent intentse = new Intent(this, ModifypersonalinformationActivity.class);
                startActivity(intentse);
                break;
            case R.id.setting_ll_versionnumber://版本信息
                // Cleared first so that the version request carries only id and token, even though
                // the map is reused.
                data.clear();
                data.put("id", id);
                data.put("token", token);
                tu.interquery(UrlManager.systemversion, data, handler, 1);
                break;
            case R.id.setting_ll_dropout://退出登录
                // These static flags belong to the home fragment. They are reset before logout so
                // the next session starts with both false.
                HomeFragmentsTwo.Wpopup = false;
                HomeFragmentsTwo.StopUpdate = false;
                Alert.showWait(SettingActivity.this, "正在退出...");
                // The one-second delay runs on the dropout row's message queue and keeps the wait
                // dialog visible before the session is torn down.
                setting_ll_dropout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Alert.hidelWait();
                        // Removes every key in "Login", including id and token, so later screens
                        // read them as null.
                        getSharedPreferences("Login", Context.MODE_PRIVATE).edit().clear().apply();
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // Finishes the main screen through its static reference, so pressing back
                        // from LoginActivity does not return to the logged-in app.
                        MainActivity.activity.finish();
                        finish();
                    }
                }, 1000);

                break;
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ReturnJson rjsa = (ReturnJson) msg.obj;
                    if (tu.checkCode(SettingActivity.this, rjsa)) {
                        // The returndata part of the reply is turned back into a JSON string and
                        // parsed by Gson into VersionResult.
                        versionResult = new Gson().fromJson(rjsa.getReturndata().toString(), VersionResult.class);
                        CheckUpdate();
                    }
                    break;
            }
        }
    };

    private void CheckUpdate() {
        // A plain string equality test: any reply other than exactly "1.1.9", for example "1.2.0",
        // opens the upgrade prompt.
        if (!versionResult.getCodes().equals("1.1.9")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
            builder.setIcon(R.drawable.warning);
            builder.setTitle("发现新版本");
            builder.setMessage("是否立即升级？");
            builder.setPositiveButton("是", new AlertDialog.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // Hands the server's APK address to the system as a VIEW intent, so another
                    // app opens or downloads it.
                    Uri apk_url = Uri.parse(UrlManager.BASE_URL + UrlManager.APK);
                    intent.setData(apk_url);
                    startActivity(intent);
                }
            });
            // Empty listener: "否" only dismisses the dialog.
            builder.setNeutralButton("否", new AlertDialog.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        } else {
            Alert.alert(SettingActivity.this, "已经是最新版本!", new Alert.AlertListener() {
                @Override
                public void onAlert(int buttonId) {

                }
            });
        }
    }
}

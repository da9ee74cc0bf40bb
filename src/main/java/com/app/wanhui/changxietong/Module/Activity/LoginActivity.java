/*
 * Runs the login screen. It pre-fills the phone number and password saved from the last attempt
 * and checks the input when the login button is pressed. It then stores the raw entries and sends
 * the phone number plus a shortened md5 digest of the password to the presenter. The view callback
 * receives the result; on an accepted code it copies the returned session fields into the "Login"
 * preferences and replaces this screen with MainActivity. The forgot-password screen can hand
 * credentials back through onActivityResult, and a helper opens the unknown-sources settings page
 * on Android 8.0 and later.
 */
package com.app.wanhui.changxietong.Module.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Activity.contract.LoginApp_customer;
import com.app.wanhui.changxietong.Module.Activity.entities.LoginAppResult;
import com.app.wanhui.changxietong.Module.Activity.presenter.LoginApp_control;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.ChangePasswordActivity;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.jallania.alert.Alert;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseAppCompatActivity<LoginApp_control> implements LoginApp_customer.CView, View.OnClickListener {


    private EditText Login_Edit_name;
    private EditText Login_Edit_pass;
    /**
     * Created at the end of onCreate; only the click handler and the login callback use it, and
     * both run after onCreate has returned.
     */
    private FileUtil fileUtil;
    private String mUserName;
    /**
     * Holds the trimmed password during validation, then is overwritten with the shortened digest
     * that is sent to the presenter.
     */
    private String mPassword;
    private LinearLayout Login_Ll_button;
    /**
     * Request code for the unknown-sources settings page; onActivityResult compares against it to
     * tell that page's reply from the forgot-password reply, which uses code 100.
     */
    private int INSTALL_PERMISS_CODE = 1;
    private TextView Login_Tv_title;
    private TextView Login_Tv_Getitbackimmediately;
    private TextView Login_Tv_forgetpassword;
    private ImageView Login_Im_eye;
    /**
     * True while the password shows as plain text; each tap on the eye row flips it and swaps the
     * icon and the transformation method together.
     */
    private boolean isOpenEye = false;
    private LinearLayout Login_Li_eye;

    /**
     * 进行界面创建
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newlogin);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //这个方法是6.0才有的，所以在使用之前判断手机系统版本,不然运行低版本会崩的
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);//第一个参数为activity
        }
        /**
         * 界面绑定
         */
        BinView();
        /**
         * 公共方法类
         */
        fileUtil = new FileUtil();
    }

    /**
     * 界面绑定
     */
    private void BinView() {
        Login_Im_eye = (ImageView) findViewById(R.id.Login_Im_eye);

        Login_Li_eye = (LinearLayout) findViewById(R.id.Login_Li_eye);
        Login_Li_eye.setOnClickListener(this);
        Login_Tv_title = (TextView) findViewById(R.id.Login_Tv_title);
        Login_Tv_title.setText(Html.fromHtml("<font color=#333333>欢迎登录</font>" + "<font color=#FE0032>展业吧</font>"));

        Login_Tv_Getitbackimmediately = (TextView) findViewById(R.id.Login_Tv_Getitbackimmediately);
        Login_Tv_Getitbackimmediately.setOnClickListener(this);
        Login_Ll_button = (LinearLayout) findViewById(R.id.Login_Ll_button);
        Login_Ll_button.setOnClickListener(this);
        Login_Edit_name = (EditText) findViewById(R.id.Login_Edit_name);
        Login_Edit_pass = (EditText) findViewById(R.id.Login_Edit_pass);

        Login_Tv_forgetpassword = (TextView) findViewById(R.id.Login_Tv_forgetpassword);
        Login_Tv_forgetpassword.setOnClickListener(this);
        // Two separate preference files are used: "Logins" keeps the phone number and password as
        // typed, for pre-filling, while "Login" receives session data after a successful login.
        String name = getSharedPreferences("Logins", Context.MODE_PRIVATE).getString("name", null);
        String pass = getSharedPreferences("Logins", Context.MODE_PRIVATE).getString("pass", null);
        // A null value means nothing has been saved yet, so the field keeps its layout default.
        if (name != null)
            Login_Edit_name.setText(name);
        if (pass != null)
            Login_Edit_pass.setText(pass);

    }

    /**
     * 点击事件监听
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Login_Ll_button:
                // The wait dialog is shown before validation, so each failing branch below hides
                // it again before showing its toast.
                Alert.showWait(LoginActivity.this, "正在登陆...");
                mUserName = Login_Edit_name.getText().toString().trim();
                mPassword = Login_Edit_pass.getText().toString().trim();
                if ("".equals(mUserName)) {
                    Alert.hidelWait();
                    Toast.makeText(getApplicationContext(), R.string.Phonenumbercannotbeempty, Toast.LENGTH_SHORT).show();

                } else if (mUserName.length() != 11) {
                    Alert.hidelWait();
                    Toast.makeText(getApplicationContext(), R.string.pleaseenteravalidphonenumber, Toast.LENGTH_SHORT).show();
                } else if ("".equals(mPassword)) {
                    Alert.hidelWait();
                    Toast.makeText(getApplicationContext(), R.string.Pleaseenteryourpasswords, Toast.LENGTH_SHORT).show();

                } else {
                    // The plain entries are saved before hashing, so the next visit pre-fills the
                    // typed password rather than the digest.
                    getSharedPreferences("Logins", Context.MODE_PRIVATE).edit().putString("name", mUserName).apply();
                    getSharedPreferences("Logins", Context.MODE_PRIVATE).edit().putString("pass", mPassword).apply();
                    String Password = fileUtil.md5(mPassword);
                    // The last two characters of the digest are dropped: a digest of length n
                    // sends n-2 characters, so 32 becomes 30.
                    mPassword = Password.substring(0, Password.length() - 2);
                    // The wait dialog stays open until the login callback hides it.
                    getPresenter().LoginApp(LoginActivity.this, mUserName, mPassword);

                }
                break;
            case R.id.Login_Tv_forgetpassword:
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                intent.putExtra("type", "3");
                // Request code 100 routes the reply of this screen to the credential branch of
                // onActivityResult.
                startActivityForResult(intent, 100);
                break;
            case R.id.Login_Li_eye:
                // HideReturnsTransformationMethod shows the characters as typed, and
                // PasswordTransformationMethod masks them again.
                if (!isOpenEye) {
                    isOpenEye = true;
                    Login_Im_eye.setBackgroundResource(R.mipmap.login_icon_eyes);
                  /*显示输入的密码*/
                    Login_Edit_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    isOpenEye = false;
                    Login_Im_eye.setBackgroundResource(R.mipmap.login_icon_eyes_pre);
                /*隐藏输入的密码*/
                    Login_Edit_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }

                break;
        }
    }

    /**
     * 登陆接口回调
     *
     * @param toObj
     */
    @Override
    public void LoginApp(LoginAppResult toObj) {
        // A null result is ignored; otherwise checkCode receives the code and message, and its
        // boolean chooses between storing the session and just closing the wait dialog.
        if (toObj != null) {
            if (fileUtil.checkCode(LoginActivity.this, toObj.getCode(), toObj.getMessage())) {
                // Each session value from the returned data is written with its own edit and apply
                // into the "Login" file.
                getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString("id", toObj.getReturndata().getId()).apply();
                getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString("token", toObj.getReturndata().getToken()).apply();
                getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString("grade", toObj.getReturndata().getGrade()).apply();
                getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString("telephone", toObj.getReturndata().getTelephone()).apply();
                getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString("token", toObj.getReturndata().getToken()).apply();
                getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString("version", toObj.getReturndata().getVersion()).apply();
                getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString("status", toObj.getReturndata().getStatus()).apply();
                // The wait dialog is hidden before navigating, and finish removes this screen so
                // going back from MainActivity does not return here.
                Alert.hidelWait();
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                Alert.hidelWait();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is checked first; only result 101 fills the fields, from the extras "name"
        // and "pass", and any other result leaves them unchanged.
        if (requestCode == 100) {
            switch (resultCode) {
                case 101:
                    Login_Edit_name.setText(data.getStringExtra("name"));
                    Login_Edit_pass.setText(data.getStringExtra("pass"));
                    break;
            }
        } else if (resultCode == RESULT_OK && requestCode == INSTALL_PERMISS_CODE) {
            Toast.makeText(getApplicationContext(), "安装应用", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 自动安装权限检测
     */
    public void setInstallPermission() {
        // Below API 26 nothing happens; on 26 and later the settings page opens only when the app
        // cannot yet request package installs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先获取是否有安装未知来源应用的权限
            boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPermission) {
                //没有安装未知来源应用的权限，我们需要先引导用户打开未知来源权限
                startInstallPermissionSettingActivity();
            }
        }
    }

    /**
     * 跳转到开启允许未知来源应用界面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // The package: URI points the settings page at this app, and its reply returns to
        // onActivityResult under INSTALL_PERMISS_CODE.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        //跳转安装权限
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, INSTALL_PERMISS_CODE);
    }

}

/*
 * Screen that sets a new password through one of three flows picked by the intent's "type" extra:
 * "1" changes the login password, "2" sets a six-character withdrawal password, and "3" handles a
 * forgotten password. The first two flows fetch a safety code through the presenter, whose safety
 * callback stores it in Safecode. The verify-code button and the save button validate the form,
 * then send requests through ToolUtil with the handler. The handler's what value picks which reply
 * case runs. Passwords are sent as an MD5-derived string, and a successful reply shows an alert
 * that closes the screen on its first button.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.content.Context;
import android.content.Intent;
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
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.jallania.alert.Alert;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends BaseAppCompatActivity<ChangePassword_control> implements View.OnClickListener, ChangePasswoed_customer.CView {
    private LinearLayout all_backs;
    private TextView all_header;
    private LinearLayout Chenge_Ll_obtain;//获取验证码
    private TextView Chenge_Tv_name;//获取验证码
    private TextView Chenge_tv_Selectmachinesname;
    private LinearLayout Chenge_Ll_Selectmachines;//完成
    private EditText Chenge_ed_ipone;
    private EditText Chenge_ed_pleaseenterverificationcode;//验证码
    private EditText Chenge_ed_newpass;//密码
    private EditText Chenge_ed_newpasswordagain;//确定密码
    private String mUserName;//手机号
    private String mPassword;//密码
    private String md5mPassword;//密码MD5
    private String mCode;//验证码
    private String ChengemPassword;//确定密码
    /**
     * Request parameters, cleared and refilled on each submit.
     */
    private Map<String, Object> data;
    private ToolUtil tu;
    private String getCode_text;
    /**
     * Internal flow code: 2 means a login-password change, 4 a withdrawal password and 1 a
     * forgotten password. It is passed to the code request, and Judge branches on it. It stays 0
     * if the extra is none of "1", "2" or "3", and in that case Judge sends nothing.
     */
    private int type;
    private FileUtil fileUtil;
    private String id;
    private String token;
    /**
     * Safety code from the presenter's safety reply; only the type 2 and type 4 flows request it
     * and send it.
     */
    private String Safecode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        // fileUtil, data and tu are created after BinView. BinView does not use them, but the
        // click handlers and callbacks need them.
        BinView();
        fileUtil=new FileUtil();
        data = new HashMap<String, Object>();
        tu = new ToolUtil();

    }

    private void BinView() {
        id = this.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = this.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        // Maps the extra to the internal code. The forgotten-password flow ("3") makes no safety
        // request because its submit carries no safety code.
        if (getIntent().getStringExtra("type").equals("1")) {
            type=2;
            getPresenter().safety(this,id, UrlManager.resetpassword,token);
            all_header.setText("修改登录密码");
        } else if (getIntent().getStringExtra("type").equals("2")) {
            type=4;
            getPresenter().safety(this,id, UrlManager.setbankpass,token);
            all_header.setText("设置提现密码");
        } else if (getIntent().getStringExtra("type").equals("3")) {
            type=1;
            all_header.setText("忘记密码");
        }
        // Prefills the phone field with the stored telephone, which is null if none was saved.
        String telephone=this.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("telephone", null);
        Chenge_Ll_obtain = (LinearLayout) findViewById(R.id.Chenge_Ll_obtain);
        Chenge_Ll_obtain.setOnClickListener(this);
        Chenge_Tv_name = (TextView) findViewById(R.id.Chenge_Tv_name);
        Chenge_Tv_name.setOnClickListener(this);
        Chenge_tv_Selectmachinesname = (TextView) findViewById(R.id.Chenge_tv_Selectmachinesname);
        Chenge_tv_Selectmachinesname.setText(R.string.save);
        Chenge_Ll_Selectmachines = (LinearLayout) findViewById(R.id.Chenge_Ll_Selectmachines);
        Chenge_Ll_Selectmachines.setOnClickListener(this);
        Chenge_ed_ipone = (EditText) findViewById(R.id.Chenge_ed_ipone);
        Chenge_ed_pleaseenterverificationcode = (EditText) findViewById(R.id.Chenge_ed_pleaseenterverificationcode);
        Chenge_ed_newpass = (EditText) findViewById(R.id.Chenge_ed_newpass);
        Chenge_ed_newpasswordagain = (EditText) findViewById(R.id.Chenge_ed_newpasswordagain);
        Chenge_ed_ipone = (EditText) findViewById(R.id.Chenge_ed_ipone);
        Chenge_ed_ipone.setText(telephone);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs:
                this.finish();
                break;
            case R.id.Chenge_Tv_name:
                // Requests a verification code only for a non-empty, 11-character phone number,
                // passing the flow code along; a 10-character entry shows the invalid-number toast
                // instead.
                mUserName = Chenge_ed_ipone.getText().toString().trim();
                if ("".equals(mUserName)) {
                    Toast.makeText(getApplicationContext(), R.string.Phonenumbercannotbeempty, Toast.LENGTH_SHORT).show();
                } else if (mUserName.length() != 11) {
                    Toast.makeText(getApplicationContext(), R.string.pleaseenteravalidphonenumber, Toast.LENGTH_SHORT).show();
                } else {
                    tu.getcode(mUserName, type, handler);
                }
                break;
            case R.id.Chenge_Ll_Selectmachines:
            	Judge();
                break;
        }
    }
    /**
     * Validates in a fixed order and shows only the first failing message: phone empty, code
     * empty, phone length not 11, password empty, password not 6 characters (type 4 only),
     * confirmation empty, confirmation mismatch. For example, type 4 with "12345" fails at the
     * six-character check before the confirmation is read.
     */
    private void Judge() {
        mUserName = Chenge_ed_ipone.getText().toString().trim();
        mPassword = Chenge_ed_newpass.getText().toString().trim();
        mCode = Chenge_ed_pleaseenterverificationcode.getText().toString().trim();
        ChengemPassword = Chenge_ed_newpasswordagain.getText().toString().trim();
        if ("".equals(mUserName)) {
            Toast.makeText(getApplicationContext(), R.string.Phonenumbercannotbeempty, Toast.LENGTH_SHORT).show();
        } else if ("".equals(Chenge_ed_pleaseenterverificationcode.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "验证码不可为空", Toast.LENGTH_SHORT).show();
        } else if (mUserName.length() != 11) {
            Toast.makeText(getApplicationContext(), R.string.pleaseenteravalidphonenumber, Toast.LENGTH_SHORT).show();
        } else if ("".equals(mPassword) ) {
            Toast.makeText(getApplicationContext(), R.string.Pleaseenteryourpasswords, Toast.LENGTH_SHORT).show();
        } else if (type==4&&Chenge_ed_newpass.getText().toString().trim().length()!=6) {
            Toast.makeText(getApplicationContext(), "提现密码只能设置六位", Toast.LENGTH_SHORT).show();
        } else if ("".equals(ChengemPassword)) {
            Toast.makeText(getApplicationContext(), "确认密码不可为空", Toast.LENGTH_SHORT).show();
        } else if (!mPassword.equals(ChengemPassword)) {
            Toast.makeText(getApplicationContext(), "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            // The hash has its last two characters dropped before sending; if md5 returns 32 hex
            // characters, the server receives 30.
            String Password=fileUtil.md5(mPassword);
            md5mPassword=Password.substring(0, Password.length() - 2);
            data.clear();
            // Each flow posts to its own URL with its own keys (telephone vs mobile, password vs
            // bankpass). The trailing 2, 3 and 1 correspond to handler cases 2, 3 and 1.
            if (type==1){
                data.put("telephone", mUserName);
                data.put("code", mCode);
                data.put("password", md5mPassword);
                tu.interquery(UrlManager.Forgetpassword, data, handler,2);
            }else if(type==4){
                data.put("id", id);
                data.put("mobile", mUserName);
                data.put("bankpass", md5mPassword);
                data.put("code", mCode);
                data.put("safetycode", Safecode);
                data.put("token", token);
                tu.interquery(UrlManager.setbankpass, data, handler,3);
            }else if (type==2){
                data.put("id", id);
                data.put("telephone", mUserName);
                data.put("code", mCode);
                data.put("password", md5mPassword);
                data.put("safetycode", Safecode);
                data.put("token", token);
                tu.interquery(UrlManager.resetpassword, data, handler,1);
            }
        }
    }
	/**
	 * Created in a field initializer, so it is bound to the activity's main-thread Looper and may
	 * touch views and show alerts. Each case casts msg.obj to ReturnJson and acts only if
	 * ToolUtil.checkCode accepts it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
                case 1:// 修改登录密码
                    ReturnJson rjs = (ReturnJson) msg.obj;
                    if (tu.checkCode(ChangePasswordActivity.this, rjs)) {
                        Alert.alert(ChangePasswordActivity.this, "修改成功!",
                                new Alert.AlertListener() {

                                    @Override
                                    public void onAlert(int buttonId) {
                                        if (buttonId == 0) {
                                            ChangePasswordActivity.this.finish();
                                        }
                                    }
                                });
                    }
                    break;
				case 2:// 忘记密码
						ReturnJson rj = (ReturnJson) msg.obj;
						if (tu.checkCode(ChangePasswordActivity.this, rj)) {
					Alert.alert(ChangePasswordActivity.this, "修改成功!",
							new Alert.AlertListener() {

								@Override
								public void onAlert(int buttonId) {
									if (buttonId == 0) {
									    // Returns the phone number and the password as typed, not
									    // the hashed form, with result code 101.
									    Intent intent=new Intent();
                                        intent.putExtra("name",mUserName);
                                        intent.putExtra("pass",mPassword);
                                        ChangePasswordActivity.this.setResult(101, intent);
										ChangePasswordActivity.this.finish();
                                    }
								}
							});
						}
					break;
				case 3:// 设置提现密码
						ReturnJson rjw = (ReturnJson) msg.obj;
						if (tu.checkCode(ChangePasswordActivity.this, rjw)) {
					Alert.alert(ChangePasswordActivity.this, "设置成功!",
							new Alert.AlertListener() {

								@Override
								public void onAlert(int buttonId) {
									if (buttonId == 0) {
										ChangePasswordActivity.this.finish();
                                    }
								}
							});
						}
					break;
				case 5: {// 请求获取验证码
						ReturnJson rjc = (ReturnJson) msg.obj;
						if (tu.checkCode(ChangePasswordActivity.this, rjc)) {
							// Starts the countdown on the code button and shows the code-sent
							// toast.
							FileUtil.CountDown(getBaseContext(), Chenge_Tv_name);
							Toast.makeText(getApplicationContext(), R.string.send_code, Toast.LENGTH_SHORT).show();
						}
					break;
				}
			}
		}
	};

    /**
     * Presenter-path reply that also starts the countdown when accepted; the code button on this
     * screen calls ToolUtil.getcode instead.
     */
    @Override
    public void ChangePasswoed(ChangePasswordResult toObj) {
        if (toObj != null && fileUtil.checkCode(this, toObj.getCode(),
                toObj.getMessage())) {
            FileUtil.CountDown(getBaseContext(), Chenge_Tv_name);
        }
    }

    @Override
    public void resetpassword(ResetpasswordResuit toObj) {

    }

    /**
     * Stores the safety code only when the reply is non-null and checkCode accepts its code and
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

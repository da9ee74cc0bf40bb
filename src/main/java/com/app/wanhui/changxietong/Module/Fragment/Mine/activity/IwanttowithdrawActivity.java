/*
 * Runs the withdrawal screen as a two-round exchange with the presenter, with each round started
 * by a safe-code request. On creation it reads the login id and token and shows the available
 * amount from the "Amount" extra. It then requests a safe code, and the safety callback uses that
 * code to load the bank card details. On submit the typed amount is checked against the available
 * amount, and a six-box password dialog opens. Filling the last box sets YHRE to 2 and requests a
 * fresh safe code; the same safety callback then sends the hashed password with the withdrawal. A
 * successful result opens FinishActivity.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 我要提现
 */
public class IwanttowithdrawActivity extends BaseAppCompatActivity<ChangePassword_control> implements ChangePasswoed_customer.CView, View.OnClickListener {
    private LinearLayout all_backs;
    private TextView all_header, Iwantt_tv_name, Iwantt_tv_int, Iwantt_tv_Balance, Tv_tixianame;
    private ImageView Iwantt_tv_Avatar, Iwantt_iv_withdraw;
    private EditText Iwantt_Ed_Amount;
    private LinearLayout Iwantt_ll_withdraw_button;
    /**
     * Cardnumber is filled only by Withdrawaldata and later sent with the withdrawal; Safecode is
     * overwritten by every successful safety response.
     */
    private String id, token, Cardnumber, Safecode;

    /**
     * Selects what the safety callback does next; it starts at 1 and is set to 2 only when the
     * sixth password box is filled.
     */
    private int YHRE = 1;//安全码返回后的请求：1 获取提现信息，2 提交提现
    private FileUtil fileUtil;
    private ToolUtil tu;
    private BottomSheetDialog bdialog;
    /**
     * Last text seen by the sixth password box's onTextChanged, read right after in
     * afterTextChanged.
     */
    private CharSequence temp;
    /**
     * Holds the concatenated six digits between the dialog and the second safety response, which
     * clears it once the withdrawal request is sent.
     */
    String pass = "";
    /**
     * 初始化当前页面
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iwanttowithdraw);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();
    }

    /**
     * 绑定控件
     */
    private void BinView() {
        tu = new ToolUtil();
        fileUtil = new FileUtil();
        // Both values fall back to null when absent and are passed unchanged to every presenter
        // call.
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token", null);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);//返回键
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        Iwantt_tv_name = (TextView) findViewById(R.id.Iwantt_tv_name);//银行名称
        Iwantt_tv_int = (TextView) findViewById(R.id.Iwantt_tv_int);//银行卡号
        Iwantt_tv_Avatar = (ImageView) findViewById(R.id.Iwantt_tv_Avatar);//银行logo
        Iwantt_tv_Balance = (TextView) findViewById(R.id.Iwantt_tv_Balance);//可提现金额
        Iwantt_iv_withdraw = (ImageView) findViewById(R.id.Iwantt_iv_withdraw);//全部提现
        Iwantt_Ed_Amount = (EditText) findViewById(R.id.Iwantt_Ed_Amount);//输入金额
        Tv_tixianame = (TextView) findViewById(R.id.Tv_tixianame);//提现提示
        Iwantt_ll_withdraw_button = (LinearLayout) findViewById(R.id.Iwantt_ll_withdraw_button);//提交
        Iwantt_ll_withdraw_button.setOnClickListener(this);


        Iwantt_iv_withdraw.setOnClickListener(this);




        // The safety request that follows starts the chain while YHRE is still 1, so its response
        // loads the card details.
        Iwantt_tv_Balance.setText(getIntent().getStringExtra("Amount") + "元");//可提现金额
        //获取安全码
        getPresenter().safety(this, id, UrlManager.cashinterface, token);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs://返回
                // Reports RESULT_OK to the activity that started this one before closing.
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.Iwantt_iv_withdraw://全部提现
                // Fills the input with the whole available amount, unrounded.
                Iwantt_Ed_Amount.setText(getIntent().getStringExtra("Amount"));
                break;
            case R.id.Iwantt_ll_withdraw_button://提交
                // Both amounts go through BigDecimal, then "0.00" formatting, then parseDouble, so
                // they are compared at two decimals; e.g. input 100.999 becomes 101.00, which
                // exceeds an available 100.99 and is rejected.
                DecimalFormat df = new DecimalFormat("0.00");
                // An empty input skips parsing and shows the same prompt as unparsable text.
                if (Iwantt_Ed_Amount.getText().length() > 0) {
                    try {
                    // new BigDecimal throws NumberFormatException for text such as "." or "abc",
                    // which the catch below turns into the enter-amount prompt.
                    if (Double.parseDouble(df.format
                            (new BigDecimal(Iwantt_Ed_Amount.getText().toString().trim())))
                            >Double.parseDouble(df.format
                            (new BigDecimal(getIntent().getStringExtra("Amount"))))) {
                        LogUtils.e("IwanttowithdrawActivity", "onClick(IwanttowithdrawActivity.java:122)" + Double.parseDouble(df.format
                                (new BigDecimal(getIntent().getStringExtra("Amount")))));
                        LogUtils.e("IwanttowithdrawActivity", "onClick(IwanttowithdrawActivity.java:122)" + Double.parseDouble(df.format
                                (new BigDecimal(Iwantt_Ed_Amount.getText().toString().trim()))));
                        Toast.makeText(getApplicationContext(), "不可提现大于可提现金额", Toast.LENGTH_SHORT).show();
                    } else {
                        // An amount equal to or below the available amount moves on to the
                        // password dialog; nothing is sent yet.
                        showPassDialog();
                    }
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), "请输入提现金额！", Toast.LENGTH_SHORT).show();
                    }




                } else {
                    Toast.makeText(getApplicationContext(), "请输入提现金额！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Contract callbacks this screen never triggers are left empty.
     */
    @Override
    public void ChangePasswoed(ChangePasswordResult toObj) {

    }

    @Override
    public void resetpassword(ResetpasswordResuit toObj) {

    }

    /**
     * 安全码返回
     *
     * @param toObj
     */
    @Override
    public void safety(SecuritycodeResult toObj) {
        if (null != toObj){
            // Only a response accepted by checkCode continues; otherwise the chain stops here.
            if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
                Safecode = toObj.getReturndata().getSafecode();
                LogUtils.e("安全码",Safecode);
                 // The first round loads the withdrawal card details; the second round submits the
                 // withdrawal using the code just received.
                 if(YHRE==1){
                    //获取提现信息
                    getPresenter().Withdrawaldata(this, id, Safecode, token);
                }else if(YHRE==2){
                     LogUtils.e("IwanttowithdrawActivity", "safety(IwanttowithdrawActivity.java:164)***");
                     //加密
                     String Password = fileUtil.md5(pass);
                     String md5mPassword = Password.substring(0, (Password.length() - 2));
                     // The amount is sent as the raw input text, not the two-decimal value used in
                     // the check, along with the "type" extra from the launching intent.
                     getPresenter().Withdrawal(this, id, token, Cardnumber, Iwantt_Ed_Amount.getText().toString(), md5mPassword, Safecode, getIntent().getStringExtra("type"));
                    // Clears the held digits once the request is sent.
                    pass = "";
                     LogUtils.e("提现密码",pass);

                }
            }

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

    /**
     * 获取提现银行卡信息
     *
     * @param toObj
     */
    @Override
    public void Withdrawaldata(CashinterfaceResult toObj) {
        if (null != toObj) {
            if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
                Iwantt_tv_name.setText(toObj.getReturndata().getList().getBank());
                // Stored because the withdrawal request needs the card number, not just the text
                // shown.
                Cardnumber = toObj.getReturndata().getList().getCardnumber();
                Iwantt_tv_int.setText(toObj.getReturndata().getList().getCardnumber());
                Tv_tixianame.setText(toObj.getReturndata().getCash_tips());
                // The image path is appended to BASE_URL and loaded with no memory cache and no
                // disk store, so it is refetched each time; the current drawable stays as the
                // placeholder.
                Picasso.with(IwanttowithdrawActivity.this).load(UrlManager.BASE_URL + toObj.getReturndata().getList().getImage())
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_STORE)
                        .placeholder(Iwantt_tv_Avatar.getDrawable()).into(Iwantt_tv_Avatar);
            }
        }

    }

    /**
     * 提现结果
     *
     * @param toObj
     */
    @Override
    public void withdraw(CashinterfaceResult toObj) {
        if (null != toObj) {
            if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
                // On success the finish screen is opened and this activity is closed, so back does
                // not return to the form.
                startActivity(new Intent(this, FinishActivity.class));
                finish();
            }
        }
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

    /**
     * 输入提现密码弹框
     */
    private void showPassDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_dialog, null);
        alertBuilder.setView(view);
        // show() returns the live dialog, so its window attributes can be changed only after this
        // call.
        final AlertDialog dialog = alertBuilder.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Offsets the dialog 200 pixels upward from its default position.
        lp.y = -200;
        window.setAttributes(lp);
        // Leaves the screen behind the dialog undimmed.
        dialog.getWindow().setDimAmount(0);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_corner_bg);
        //关闭
        final ImageView close = (ImageView) view.findViewById(R.id.dialog_close);
        // Echoes the typed amount so the user confirms what is being withdrawn.
        final TextView txtmoney = (TextView) view.findViewById(R.id.dialog_money);
        TextView txtforget = (TextView) view.findViewById(R.id.dialog_forget);
        txtmoney.setText("￥"+Iwantt_Ed_Amount.getText()+"元");

        // The six boxes only display digits; input arrives through the keyboard sheet from
        // ToolUtil, which receives this whole array.
        final TextView passedit[] = new TextView[]{
                (TextView) view.findViewById(R.id.dialog_pass0),
                (TextView) view.findViewById(R.id.dialog_pass1),
                (TextView) view.findViewById(R.id.dialog_pass2),
                (TextView) view.findViewById(R.id.dialog_pass3),
                (TextView) view.findViewById(R.id.dialog_pass4),
                (TextView) view.findViewById(R.id.dialog_pass5),
        };
        for (int i = 0; i < passedit.length; i++) {
            passedit[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each tap creates a new sheet and overwrites bdialog, so afterTextChanged
                    // dismisses the most recent one.
                    bdialog = tu.showKeyboardDialog(IwanttowithdrawActivity.this, passedit);
                }
            });
        }
        //忘记密码
        txtforget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the password change screen with type "2"; this dialog stays open behind
                // it.
                Intent intents = new Intent(IwanttowithdrawActivity.this, ChangePasswordActivity.class);
                intents.putExtra("type", "2");
                startActivity(intents);

            }
        });

        // Only the last box is watched, because its first character marks the password as
        // complete.
        passedit[5].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                //最后一位输入后拼接密码并重新获取安全码
                if (temp.length() == 1) {
                    dialog.dismiss();
                    bdialog.dismiss();
                    // The digits are rebuilt from all six boxes in order, so earlier corrections
                    // are picked up.
                    pass = "";
                    for (int i = 0; i < passedit.length; i++) {
                        pass += passedit[i].getText();
                    }
                    LogUtils.e("IwanttowithdrawActivity", "afterTextChanged(IwanttowithdrawActivity.java:299)****");
                    // Submission waits for a fresh safe code, requested with the cash URL; the
                    // safety callback sends it because YHRE is now 2.
                    YHRE=2;
                    getPresenter().safety(IwanttowithdrawActivity.this, id, UrlManager.cash, token);
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing discards the entry without building a password or making any request.
                dialog.dismiss();
            }
        });
    }
}

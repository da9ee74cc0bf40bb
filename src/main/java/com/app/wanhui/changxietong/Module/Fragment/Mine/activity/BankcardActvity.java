/*
 * Shows the user's bound bank card or, when none is bound, a placeholder with an add action.
 * BinView reads id and token from the "Login" preferences and asks the presenter for card data.
 * The Bankcard callback switches the layout on whether the returned card id is empty, and keeps
 * the bank name and number. Both add and replace open BindingbankcardActivity with request code
 * 100, and a result code of 101 reloads the card.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;

/**
 * 银行卡管理
 */
public class BankcardActvity extends BaseAppCompatActivity<ChangePassword_control> implements ChangePasswoed_customer.CView, View.OnClickListener {

    private String id;
    private String token;
    private LinearLayout all_backs;
    private TextView all_header;
    private LinearLayout all_act;
    private ImageView all_add;
    private LinearLayout Bankcard_Ll_zhanwei;
    private RelativeLayout Bankcard_Rl_yinhnagka;
    private TextView Tv_bankname;
    private TextView Tv_cardnumber, Tv_Name;
    private Button Bt_replace;
    private FileUtil fileUtil;
    /**
     * These hold the bank name and card number from the last successful load and stay null until a
     * card is loaded. Replace passes them as the "name" and "numer" extras.
     */
    private  String Bank,Cardnumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_bankcard);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();
    }

    private void BinView() {
        fileUtil = new FileUtil();
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token", null);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText(R.string.Bankcards);
        all_act = (LinearLayout) findViewById(R.id.all_act);
        all_act.setOnClickListener(this);
        all_add = (ImageView) findViewById(R.id.all_add);
        Bankcard_Ll_zhanwei = (LinearLayout) findViewById(R.id.Bankcard_Ll_zhanwei);
        Bankcard_Rl_yinhnagka = (RelativeLayout) findViewById(R.id.Bankcard_Rl_yinhnagka);
        Tv_bankname = (TextView) findViewById(R.id.Tv_bankname);
        Tv_cardnumber = (TextView) findViewById(R.id.Tv_cardnumber);
        Tv_Name = (TextView) findViewById(R.id.Tv_Name);
        getPresenter().Bankcard(this, id, token);
        Bt_replace = (Button) findViewById(R.id.Bt_replace);
        Bt_replace.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs:
                // Back always reports RESULT_OK to the caller.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.all_act:
                Intent intent = new Intent(this, BindingbankcardActivity.class);
                // Type "1" opens the binding screen for a new card, with no existing card data.
                intent.putExtra("type", "1");
                startActivityForResult(intent, 100);
                break;
            case R.id.Bt_replace:
                Intent intents = new Intent(this, BindingbankcardActivity.class);
                // Type "2" marks a replacement, sending the current bank name and number along
                // with it.
                intents.putExtra("type", "2");
                intents.putExtra("name", Bank);
                intents.putExtra("numer", Cardnumber);
                startActivityForResult(intents, 100);
                break;
            default:
                break;
        }
    }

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
        // A null response or one that checkCode rejects changes nothing, so the previous layout
        // stays on screen.
        if (toObj != null && fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
            // A non-empty card id means a card is bound. This branch hides the add controls and
            // placeholder, shows the card panel, and keeps Bank and Cardnumber for a later
            // replace.
            if (!toObj.getReturndata().getList().getId().equals("")) {
                all_act.setVisibility(View.INVISIBLE);
                all_add.setVisibility(View.INVISIBLE);
                Bankcard_Ll_zhanwei.setVisibility(View.GONE);
                Bankcard_Rl_yinhnagka.setVisibility(View.VISIBLE);
                Bank=toObj.getReturndata().getList().getBank();
                Cardnumber=toObj.getReturndata().getList().getCardnumber();
                Tv_bankname.setText(toObj.getReturndata().getList().getBank());
                Tv_cardnumber.setText(toObj.getReturndata().getList().getCardnumber());
                Tv_Name.setText(toObj.getReturndata().getList().getName());

            } else {
                // An empty id shows the placeholder and add controls again, hiding the card panel.
                // Bank and Cardnumber keep any earlier values.
                all_act.setVisibility(View.VISIBLE);
                all_add.setVisibility(View.VISIBLE);
                Bankcard_Ll_zhanwei.setVisibility(View.VISIBLE);
                Bankcard_Rl_yinhnagka.setVisibility(View.GONE);
            }
        }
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 on request 100 reloads the card. Any other result, including
        // RESULT_OK or a cancel, leaves the shown card unchanged.
        if (requestCode == 100) {
            switch (resultCode) {
                case 101:
                    getPresenter().Bankcard(this, id, token);
                    break;
                default:
                    break;
            }
        }
    }

}

/*
 * Collects a name, an 18-character ID and two photos, then submits them through the
 * ChangePassword_control presenter. On start it reads id and token from the "Login" shared
 * preferences and asks the presenter for a safe code, which the safety callback stores in Safecode
 * for the later submission. Tapping either photo view sets Takeaphoto to 1 or 2 and creates a
 * PhotoUtil. onActivityResult then reads the image, shows it, and keeps a Base64 copy in the field
 * that matches Takeaphoto. The submit row checks the inputs in a fixed order and calls
 * ChangePasswoed, whose result callback shows an alert and closes the screen with RESULT_OK.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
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
import com.app.wanhui.changxietong.wigth.Base64Util;
import com.app.wanhui.changxietong.wigth.PhotoUtil;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.jallania.alert.Alert;

/**
 * Serves as the presenter's CView, so it has to implement every result callback of that interface,
 * even though only safety and ChangePasswoed do anything here.
 */
public class AuthenticationActivity extends BaseAppCompatActivity<ChangePassword_control> implements ChangePasswoed_customer.CView, View.OnClickListener {


    /**
     * Read once in BinView and passed unchanged to each presenter call. Either one is null when
     * its key was never saved.
     */
    private String id,token;
    private LinearLayout all_backs;
    private TextView all_header;
    private ImageView Authen_Im_Positiveidentity,Authen_Im_Identityopposite;
    private LinearLayout Authen_Ll_Selectmachines;
    private EditText Authen_Ed_name,Authen_Ed_ID;
    private FileUtil fileUtil;

    /**
     * Chooses which slot the next image result fills: 1 for Authen_Im_Positiveidentity and 2 for
     * Authen_Im_Identityopposite. It stays 0 until a photo view is tapped.
     */
    private int Takeaphoto;
    private PhotoUtil photoUtil;
    /**
     * Base64 text of each image, stored without a prefix. Each stays null until an image arrives,
     * and submission is refused while either one is null or empty.
     */
    private String Authen_Im_Positiveidentity_name,Authen_Im_Identityopposite_name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        // BinView runs after setContentView, because its findViewById calls need the inflated
        // layout.
        BinView();
    }

    private void BinView() {
        fileUtil=new FileUtil();
        // getString returns the given default, null, for a missing key instead of throwing.
        SharedPreferences sharedPreferences = getSharedPreferences("Login", Activity.MODE_PRIVATE);
        id = sharedPreferences.getString("id", null);
        token = sharedPreferences.getString("token", null);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText(R.string.Authentication);
        Authen_Im_Identityopposite = (ImageView) findViewById(R.id.Authen_Im_Identityopposite);
        Authen_Im_Identityopposite.setOnClickListener(this);
        Authen_Im_Positiveidentity = (ImageView) findViewById(R.id.Authen_Im_Positiveidentity);
        Authen_Im_Positiveidentity.setOnClickListener(this);
        Authen_Ll_Selectmachines = (LinearLayout) findViewById(R.id.Authen_Ll_Selectmachines);
        Authen_Ll_Selectmachines.setOnClickListener(this);
        Authen_Ed_name = (EditText) findViewById(R.id.Authen_Ed_name);
        Authen_Ed_ID= (EditText) findViewById(R.id.Authen_Ed_ID);
        // The safe-code request starts as soon as the screen opens so that Safecode can be set
        // before the user submits. If the user submits first, Safecode is still null when it is
        // passed on.
        getPresenter().safety(this,id,UrlManager.Identification,token);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs:
                // Sends RESULT_OK on back as well, so the caller gets the same code whether or not
                // anything was submitted.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.Authen_Im_Positiveidentity:
                Takeaphoto=1;
                // Each tap replaces any earlier PhotoUtil, and onActivityResult reads the image
                // path from this latest instance.
                photoUtil = new PhotoUtil(this);
                break;
            case R.id.Authen_Im_Identityopposite:
                Takeaphoto=2;
                photoUtil = new PhotoUtil(this);
                break;
            case R.id.Authen_Ll_Selectmachines:
                // The checks run in this order and only the first failing one shows a toast: empty
                // name, empty ID, ID length other than 18, missing front image, missing back
                // image. For example, a 17-character ID passes the second check and stops at the
                // third.
                if("".equals(Authen_Ed_name.getText().toString().trim())){
                    Toast.makeText(getApplicationContext(),"姓名不可为空!",Toast.LENGTH_SHORT).show();
                }else if("".equals(Authen_Ed_ID.getText().toString().trim())){
                    Toast.makeText(getApplicationContext(),"身份证号不可为空!",Toast.LENGTH_SHORT).show();
                }else if(Authen_Ed_ID.getText().toString().trim().length()!=18){
                    Toast.makeText(getApplicationContext(),"请输入正确的身份证号!",Toast.LENGTH_SHORT).show();
                }else if(Authen_Im_Positiveidentity_name==null||"".equals(Authen_Im_Positiveidentity_name)){
                    Toast.makeText(getApplicationContext(),"身份证正面照片不可为空",Toast.LENGTH_SHORT).show();
                }else if(Authen_Im_Identityopposite_name==null||"".equals(Authen_Im_Identityopposite_name)){
                    Toast.makeText(getApplicationContext(),"身份证反面照片不可为空",Toast.LENGTH_SHORT).show();
                }else {
                    // Both images are sent as data URIs, made by prefixing the stored Base64 with
                    // a PNG data-URI header. The name and ID are sent trimmed.
                    getPresenter().ChangePasswoed(this,id,Authen_Ed_name.getText().toString().trim(),Authen_Ed_ID.getText().toString().trim(),
                            "data:image/png;base64,"+Authen_Im_Positiveidentity_name,"data:image/png;base64,"+Authen_Im_Identityopposite_name,Safecode,token);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path;
        Bitmap bitmap;
        // Request codes 0 and 1 differ only in how the path is found: 0 passes the returned Intent
        // to getCameraPath, and 1 asks photoUtil for its own path through getPhotoPath. A result
        // other than RESULT_OK leaves any earlier image in place.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                path = photoUtil.getCameraPath(data);
                bitmap = PhotoUtil.readBitmapAutoSize(path);
                // The Base64 copy is what gets submitted. The ImageView only previews the same
                // bitmap.
                if(Takeaphoto==1){
                    Authen_Im_Positiveidentity_name= Base64Util.bitmapToBase64(bitmap);
                    Authen_Im_Positiveidentity.setImageBitmap(bitmap);
                }else if(Takeaphoto==2){
                    Authen_Im_Identityopposite_name= Base64Util.bitmapToBase64(bitmap);
                    Authen_Im_Identityopposite.setImageBitmap(bitmap);
                }

            }
        } else if (1 == requestCode) {
            if (RESULT_OK == resultCode) {
                path = photoUtil.getPhotoPath();
                bitmap = PhotoUtil.readBitmapAutoSize(path);
                if(Takeaphoto==1){
                    Authen_Im_Positiveidentity_name= Base64Util.bitmapToBase64(bitmap);
                    Authen_Im_Positiveidentity.setImageBitmap(bitmap);
                }else if(Takeaphoto==2){
                    Authen_Im_Identityopposite_name= Base64Util.bitmapToBase64(bitmap);
                    Authen_Im_Identityopposite.setImageBitmap(bitmap);
                }
            }
        }
    }

    @Override
    public void ChangePasswoed(ChangePasswordResult toObj) {
        if(toObj!=null){
            // The alert shows only when fileUtil.checkCode accepts the response's code and
            // message. A null result or a rejected code leaves the screen open.
            if(fileUtil.checkCode(AuthenticationActivity.this,toObj.getCode(),toObj.getMessage())){
                Alert.alert(AuthenticationActivity.this, "提交成功!", new Alert.AlertListener() {
                    @Override public void onAlert(int index) {
                        // Only the alert's first option, index 0, closes the screen with
                        // RESULT_OK. Any other index leaves the activity open.
                        if(index == 0){
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
            }
        }
    }

    /**
     * No-op: this screen does nothing with this result or with the other presenter results below,
     * apart from safety.
     */
    @Override
    public void resetpassword(ResetpasswordResuit toObj) {

    }

    /**
     * Set only by safety when a response is accepted, and read only on submission.
     */
    private String Safecode;

    @Override
    public void safety(SecuritycodeResult toObj) {
        if(toObj!=null){
            if(fileUtil.checkCode(AuthenticationActivity.this,toObj.getCode(),toObj.getMessage())){
                // getReturndata is used without a null check, so an accepted response must carry
                // return data.
                Safecode=toObj.getReturndata().getSafecode();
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

/*
 * Shows the details of one merchant. When the screen is created, it reads the saved login id and
 * token and sizes its top panel. It then asks the Machinemanagement_control presenter for the
 * record named by the intent's "id" and "partnerid" extras. The presenter answers through the
 * CView callback Businessdetails, which fills seven labelled text views. The other CView callbacks
 * have empty bodies, and the back button closes the screen.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Machinemanagement_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.BusinessstatsdetailsResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.DistributelogResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MachineResilt;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MerchantsIndexResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransferResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.logdetailResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter.Machinemanagement_control;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;

public class BusinessstatsdetailsActivity extends BaseAppCompatActivity<Machinemanagement_control> implements Machinemanagement_customer.CView, View.OnClickListener  {
    private TextView all_header;
    private LinearLayout all_backs;
    private LinearLayout Business_details_Li_back;
    private TextView Merchant_tv_name,Merchant_tv_id,Merchant_tv_Numbering,Merchant_tv_ipone,Merchant_tv_date,Merchant_tv_transaction,Merchant_tv_SN;
    /**
     * The login id and token come from the "Login" preferences. Either one is null when it was
     * never stored, and both are passed to the presenter unchanged.
     */
    private String id, token;
    private FileUtil fileUtil;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businessstatsdetails);
        // The status bar mode is set only on API 23 and later; older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(BusinessstatsdetailsActivity.this, true, R.color.colors_ffffff);
        }
BinView();
    }
    private void BinView(){
        fileUtil =new FileUtil();
        Merchant_tv_name=findViewById(R.id.Merchant_tv_name);
        Merchant_tv_id=findViewById(R.id.Merchant_tv_id);
        Merchant_tv_Numbering=findViewById(R.id.Merchant_tv_Numbering);
        Merchant_tv_ipone=findViewById(R.id.Merchant_tv_ipone);
        Merchant_tv_date=findViewById(R.id.Merchant_tv_date);
        Merchant_tv_transaction=findViewById(R.id.Merchant_tv_transaction);
        Merchant_tv_SN=findViewById(R.id.Merchant_tv_SN);
        id =getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token =getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        all_backs=findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header=findViewById(R.id.all_header);
        all_header.setText(R.string.BusinessName);
        Business_details_Li_back=findViewById(R.id.Business_details_Li_back);
        // Business_details_Li_back gets a height of 40% of MainActivity.heithPixels, truncated to
        // an int, so 2000 pixels gives 800. The cast requires the view's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams linearParamtm = (LinearLayout.LayoutParams)Business_details_Li_back.getLayoutParams();
        linearParamtm.height = (int) (MainActivity.heithPixels * 0.4);
        Business_details_Li_back.setLayoutParams(linearParamtm);
        // The request is sent only after every view is bound, because the reply arrives in
        // Businessdetails, which writes into these text views.
        getPresenter().Businessdetails(BusinessstatsdetailsActivity.this,id, token, getIntent().getStringExtra("id"),getIntent().getStringExtra("partnerid") );
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backs:
                finish();
                break;
          
        }
    }

    @Override
    public void Managementlist(MachineResilt toObj) {

    }

    @Override
    public void Transfer(TransferResult toObj) {

    }

    @Override
    public void MerchantsIndex(MerchantsIndexResult toObj) {

    }

    @Override
    public void Distributelog(DistributelogResult toObj) {

    }

    @Override
    public void Logdetail(logdetailResult toObj) {

    }

    @Override
    public void Businessdetails(BusinessstatsdetailsResult toObj) {
        // When the result is null, or checkCode rejects its code and message, nothing is written
        // and the fields stay as they were.
        if (toObj !=null) {
            if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
                Merchant_tv_name.setText("商户名称："+toObj.getReturndata().getList().getMerchant_name());
                Merchant_tv_id.setText("商户编号："+toObj.getReturndata().getList().getMerchantid());
                Merchant_tv_Numbering.setText("终端型号："+toObj.getReturndata().getList().getTerm_model());
                Merchant_tv_ipone.setText("商户电话："+toObj.getReturndata().getList().getMobile());
                // The activation time is formatted through FileUtil.time before it is shown; the
                // other values are appended exactly as returned.
                Merchant_tv_date.setText("激活时间："+FileUtil.time(toObj.getReturndata().getList().getAct_time()));
                Merchant_tv_transaction.setText("累计交易："+toObj.getReturndata().getList().getPos_volume());
                Merchant_tv_SN.setText("SN:"+toObj.getReturndata().getList().getPos_sn());
            }
        }

    }
}

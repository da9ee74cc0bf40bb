/*
 * Shows the QR code for one platform entry and position. On creation it binds the views, reads id
 * and token from the "Login" preferences, and asks the presenter's Safety for the code, passing
 * the "position" and "type" extras. The Safety callback loads the returned qr_code path into
 * Merchant_ivate with Glide, showing a placeholder until it arrives. The tutorial row opens
 * Registrationtutorial_Activity with the "name" extra, and the back row finishes the screen.
 */
package com.app.wanhui.changxietong.Module.Fragment.Extension.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.wanhui.changxietong.Module.Fragment.Extension.activity.contract.Safety_customer;
import com.app.wanhui.changxietong.Module.Fragment.Extension.activity.presenter.Safety_control;
import com.app.wanhui.changxietong.Module.Fragment.Extension.entities.OpenResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class Merchantsopened_Activty extends BaseAppCompatActivity<Safety_control> implements Safety_customer.CView, View.OnClickListener {



    private LinearLayout Merchan_Viewtutorial;
    private String token, id;
    private ImageView Merchant_ivate;
    private FileUtil fileUtil;
    private RelativeLayout Merchant_Rl_blck;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_merchantsopened);
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();
    }

    private void BinView() {
        // Logs the position extra received from ChangxieActivity.
        LogUtils.e("Merchantsopened_Activty","BinView(Merchantsopened_Activty.java:60)-------"+getIntent().getStringExtra("position"));
        Merchan_Viewtutorial = (LinearLayout) findViewById(R.id.Merchan_Viewtutorial);
        Merchan_Viewtutorial.setOnClickListener(this);
        Merchant_ivate = (ImageView) findViewById(R.id.Merchant_ivate);
        fileUtil = new FileUtil();
        id = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        Merchant_Rl_blck = (RelativeLayout) findViewById(R.id.Merchant_Rl_blck);
        Merchant_Rl_blck.setOnClickListener(this);
        // Sent last, after Merchant_ivate is bound, because the Safety callback writes straight
        // into that view.
        getPresenter().Safety(this,id,token,getIntent().getStringExtra("position"),getIntent().getStringExtra("type"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Merchant_Rl_blck:
                finish();
                break;
            case R.id.Merchan_Viewtutorial:
                Intent intent = new Intent(this, Registrationtutorial_Activity.class);
                intent.putExtra("name", getIntent().getStringExtra("name"));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void Safety(OpenResult toObj) {
        // The image is loaded only when the result is non-null and checkCode accepts it; otherwise
        // the layout's own image stays.
        if(toObj != null && fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())){
            Glide
                    .with(this)
                    .load(UrlManager.BACK_URL+toObj.getReturndata().getQr_code())
                    .placeholder(R.mipmap.erweimaback)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(Merchant_ivate);
        }
    }

    @Override
    public void Partne_registered(OpenResult toObj) {

    }
}

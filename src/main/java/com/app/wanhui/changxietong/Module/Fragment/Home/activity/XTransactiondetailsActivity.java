/*
 * Shows a menu of five analysis rows: profit, transaction, device model, merchant and anomaly.
 * Each row's height is scaled to 6.7% of the screen height. Tapping a row starts the matching
 * analysis activity, and the back row finishes this one. No data is loaded here, and no state is
 * shared beyond the static screen height read from MainActivity.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;

public class XTransactiondetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout all_backs;//返回
    private TextView all_header;
    private LinearLayout Rl_Data_summary;//利润分析
    private LinearLayout Rl_Quality_merchant;//交易分析
    private LinearLayout Rl_Active_merchant;//机型
    private LinearLayout Rl_Dormant_merchant;//商户
    private LinearLayout Rl_yichangfengkong;//异常
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        // The layout is the shared data-analysis layout, and the header text is set in code rather
        // than in that layout.
        setContentView(R.layout.activty_data_analysis);
        BinView();
    }

    private void BinView() {
        all_backs = (LinearLayout)findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);//头部名称
        all_header.setText("数据分析");

        Rl_Data_summary=(LinearLayout)findViewById(R.id.Rl_Data_summary);//利润分析
        Rl_Data_summary.setOnClickListener(this);
        // Each row gets the same height of 0.067 × screen height, truncated to int; a 2000 px
        // screen gives 134 px per row, so all five rows stay equal and scale together.
        LinearLayout.LayoutParams linearParamb = (LinearLayout.LayoutParams)Rl_Data_summary.getLayoutParams(); //取控件当前的布局参数
        linearParamb.height = (int)(MainActivity.heithPixels*0.067);// 高度按屏幕高度比例设置
        Rl_Data_summary.setLayoutParams(linearParamb); //使设置好的布局参数应用到控件

        Rl_Quality_merchant=(LinearLayout)findViewById(R.id.Rl_Quality_merchant);//交易分析
        Rl_Quality_merchant.setOnClickListener(this);
        LinearLayout.LayoutParams linearParambs = (LinearLayout.LayoutParams)Rl_Quality_merchant.getLayoutParams(); //取控件当前的布局参数
        linearParambs.height = (int)(MainActivity.heithPixels*0.067);// 高度按屏幕高度比例设置
        Rl_Quality_merchant.setLayoutParams(linearParambs); //使设置好的布局参数应用到控件


        Rl_Active_merchant=(LinearLayout)findViewById(R.id.Rl_Active_merchant);//机型分析
        Rl_Active_merchant.setOnClickListener(this);
        LinearLayout.LayoutParams linearParambsb = (LinearLayout.LayoutParams)Rl_Active_merchant.getLayoutParams(); //取控件当前的布局参数
        linearParambsb.height = (int)(MainActivity.heithPixels*0.067);// 高度按屏幕高度比例设置
        Rl_Active_merchant.setLayoutParams(linearParambsb); //使设置好的布局参数应用到控件


        Rl_Dormant_merchant=(LinearLayout)findViewById(R.id.Rl_Dormant_merchant);//商户分析
        Rl_Dormant_merchant.setOnClickListener(this);
        LinearLayout.LayoutParams linearParambsbr = (LinearLayout.LayoutParams)Rl_Dormant_merchant.getLayoutParams(); //取控件当前的布局参数
        linearParambsbr.height = (int)(MainActivity.heithPixels*0.067);// 高度按屏幕高度比例设置
        Rl_Dormant_merchant.setLayoutParams(linearParambsbr); //使设置好的布局参数应用到控件

        // The anomaly row is sized and wired exactly like the four rows above it, so adding
        // another row means repeating the find, listener and height steps and adding a matching
        // case in onClick.
        Rl_yichangfengkong=(LinearLayout)findViewById(R.id.Rl_yichangfengkong);//异常分析
        Rl_yichangfengkong.setOnClickListener(this);
        LinearLayout.LayoutParams linearfengkong = (LinearLayout.LayoutParams)Rl_yichangfengkong.getLayoutParams(); //取控件当前的布局参数
        linearfengkong.height = (int)(MainActivity.heithPixels*0.067);// 高度按屏幕高度比例设置
        Rl_yichangfengkong.setLayoutParams(linearfengkong); //使设置好的布局参数应用到控件
    }

    @Override
    public void onClick(View v) {
        // Each view ID maps to one activity launch with a plain Intent carrying no extras, so the
        // target screens receive no parameters from here; IDs not listed are ignored.
        switch (v.getId()) {
            // Back finishes this screen only, returning to whichever screen started it.
            case R.id.all_backs:
                finish();
                break;
            case R.id.Rl_Data_summary://利润分析
                startActivity(new Intent(this,ProfitAnalysisActivity.class));
                break;
            case R.id.Rl_Quality_merchant://交易分析
                startActivity(new Intent(this,TransactionanalysisActivity.class));
                break;
            case R.id.Rl_Active_merchant://机型分析
                startActivity(new Intent(this,ModelanalysisActivity.class));
                break;
            case R.id.Rl_Dormant_merchant://商户分析
                startActivity(new Intent(this,MerchantanalysisActivity.class));
                break;
            case R.id.Rl_yichangfengkong://异常分析
                startActivity(new Intent(this,AnomalyanalysisActivity.class));
                break;
        }
    }
}

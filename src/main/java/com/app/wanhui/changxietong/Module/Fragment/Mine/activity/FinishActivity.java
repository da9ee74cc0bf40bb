/*
 * Shows a confirmation screen titled from the Successfulwithdrawal string. On this screen, both
 * the header's back button and the cash_finish view close the activity. onCreate sets the layout
 * before any lookup, registers cash_finish directly, and then lets BinView wire the header.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;

public class FinishActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout all_backs;//返回按钮
    private TextView all_header;//头部标题栏
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_finish);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            StatusBarUtil.setStatusBarMode(this,true,R.color.colors_ffffff);
        }
        findViewById(R.id.cash_finish).setOnClickListener(this);
        BinView();
    }
    /**
     * 将组件与控件连接起来
     */
    private void BinView() {

        //返回按钮
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        //头部标题
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText(R.string.Successfulwithdrawal);
    }
    @Override
    public void onClick(View v) {
        // Both registered views lead to the same finish() call, so either one simply closes this
        // screen.
        switch (v.getId()) {
            case R.id.all_backs:
                finish();
                break;
            case R.id.cash_finish:
                finish();
                break;
        }
    }

}

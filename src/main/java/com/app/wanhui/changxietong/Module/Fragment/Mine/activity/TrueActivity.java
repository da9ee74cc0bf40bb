/*
 * Shows the real-name verification status: the launching intent's "idauth" extra selects the text,
 * with "1" meaning verified and "3" meaning under review; the back row returns RESULT_OK and
 * closes the screen.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;

/**
 * 实名认证
 */

public class TrueActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout all_backs;
    private TextView all_header, truetxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        truetxt = findViewById(R.id.true_txt);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText(R.string.Authentication);
        Intent i = getIntent();
        // Needs the "idauth" string extra. Any value other than "1" or "3" leaves the text from
        // the layout unchanged.
        if ( i.getStringExtra("idauth").equals("1")){
            truetxt.setText("您已成功实名认证~");
        }else if (i.getStringExtra("idauth").equals("3")){
            truetxt.setText("正在审核中，请稍候~");
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs:
                // The result tells the caller that this screen was closed with the back row.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}

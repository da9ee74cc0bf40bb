/*
 * Displays the bankcard layout with a standard header. onCreate sets the layout and tints the
 * status bar on API 23 and newer. BinView then sets the title from the Bankcards string and hooks
 * up the back button.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;

public class HaveabankcardActvity extends AppCompatActivity implements View.OnClickListener{

    private LinearLayout all_backs;
    private TextView all_header;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bankcard);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this,true,R.color.colors_ffffff);//自己手动设置状态栏颜色
        }

        BinView();
    }

    private void BinView() {
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText(R.string.Bankcards);
    }

    @Override
    public void onClick(View view) {
        // The back button is the only view using this listener, so the single case covers every
        // click and just closes the activity.
        switch (view.getId()){
            case R.id.all_backs:
                finish();
                break;
        }
    }
}

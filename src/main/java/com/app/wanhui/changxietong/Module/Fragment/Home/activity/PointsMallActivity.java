/*
 * Shows the "积分商城" screen from its layout, sets the shared header title and wires the back row to
 * close the activity; nothing else is loaded.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.R;

public class PointsMallActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout all_backs;
    private TextView all_header;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pointsmall);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText("积分商城");
    }

    @Override
    public void onClick(View v) {
        // Only the back row is registered with this listener, so only that id is handled.
        switch (v.getId()) {
            case R.id.all_backs:
                finish();
                break;
        }
    }
}

/*
 * Shows one message or help article whose text arrives entirely in intent extras: "title", "time",
 * "summary" and "content" fill four text views, and "type" picks the header. Nothing is fetched
 * here; the back bar just finishes the activity.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;

//消息详情
public class MessagedetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout all_backs;//返回上一级
    private TextView all_header;//标题
    private TextView Message_Tv_title;
    private TextView Message_Tv_time;
    private TextView Message_Tv_summary;
    private TextView Message_Tv_content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //状态栏颜色
            StatusBarUtil.setStatusBarMode(this, true,R.color.colors_ffffff);
        }
        setContentView(R.layout.activity_messagedetails);
        BinView();
    }

    private void BinView() {
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        Message_Tv_title = (TextView) findViewById(R.id.Message_Tv_title);
        Message_Tv_time = (TextView) findViewById(R.id.Message_Tv_time);
        Message_Tv_summary = (TextView) findViewById(R.id.Message_Tv_summary);
        Message_Tv_content = (TextView) findViewById(R.id.Message_Tv_content);
        // "type" must be present because equals is called on it; "1" gives the message header and
        // any other value the help-center header.
        if(getIntent().getStringExtra("type").equals("1")) {
            all_header.setText("消息");
        }else{
            all_header.setText("帮助中心");
        }
        // A missing extra yields null, which TextView shows as empty text.
        Message_Tv_title.setText(getIntent().getStringExtra("title"));
        Message_Tv_time.setText(getIntent().getStringExtra("time"));
        Message_Tv_summary.setText(getIntent().getStringExtra("summary"));
        Message_Tv_content.setText(getIntent().getStringExtra("content"));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backs:
                finish();
                break;
        }
    }
}

/*
 * Menu of four flow-query rows, each opening RunningstageActivity with a type extra from 1 to 4;
 * the back row closes the screen. Holds no state beyond its views.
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

import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;

public class FlowqueryActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout all_backs;
    private TextView all_header;
    private LinearLayout Flwquery_Myaddition;
    private LinearLayout Flwquery_Myrepayment;
    private LinearLayout Flwquery_Newlyadded;
    private LinearLayout Flwquery_Subordinaterepayment;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flowquery);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();
    }

    /**
     * Sets the fixed title and registers this activity as the click listener for the back row and
     * the four entry rows.
     */
    private void BinView() {
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText("流水查询");
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        Flwquery_Myaddition = (LinearLayout) findViewById(R.id.Flwquery_Myaddition);
        Flwquery_Myaddition .setOnClickListener(this);
        Flwquery_Myrepayment = (LinearLayout) findViewById(R.id.Flwquery_Myrepayment);
        Flwquery_Myrepayment .setOnClickListener(this);
        Flwquery_Newlyadded = (LinearLayout) findViewById(R.id.Flwquery_Newlyadded);
        Flwquery_Newlyadded .setOnClickListener(this);
        Flwquery_Subordinaterepayment = (LinearLayout) findViewById(R.id.Flwquery_Subordinaterepayment);
        Flwquery_Subordinaterepayment .setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // One intent is built per tap, even for back where it goes unused; each entry row sets its
        // own type before starting it.
        Intent  intent = new Intent(FlowqueryActivity.this,RunningstageActivity.class);
        switch (view.getId()){
            case R.id.all_backs:
                finish();
                break;
            // Row ids map to types 1 to 4 in the order Myaddition, Myrepayment, Newlyadded,
            // Subordinaterepayment.
            case R.id.Flwquery_Myaddition:
                intent.putExtra("type","1");
                startActivity(intent);
                break;
            case R.id.Flwquery_Myrepayment:
                intent.putExtra("type","2");
                startActivity(intent);
                break;
            case R.id.Flwquery_Newlyadded:
                intent.putExtra("type","3");
                startActivity(intent);
                break;
            case R.id.Flwquery_Subordinaterepayment:
                intent.putExtra("type","4");
                startActivity(intent);
                break;
        }
    }
}

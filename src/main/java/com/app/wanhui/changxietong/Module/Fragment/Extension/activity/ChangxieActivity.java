/*
 * Shows one platform entry picked on the extension screen, titled with the "name" extra, and
 * offers three rows. Each row opens Merchantsopened_Activty with a fixed position of "1", "2" or
 * "3" and passes on its own "type" and "name" extras unchanged; the back row finishes the screen.
 */
package com.app.wanhui.changxietong.Module.Fragment.Extension.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;

public class ChangxieActivity extends BaseAppCompatActivity implements View.OnClickListener {


    private LinearLayout all_backs;
    private TextView all_header;
    private RelativeLayout New_Li_Openone;
    private RelativeLayout New_Li_Openfirr;
    private RelativeLayout New_Li_Opentwo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changxie);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        New_Li_Openone = (RelativeLayout) findViewById(R.id.New_Li_Openone);
        New_Li_Openone.setOnClickListener(this);
        New_Li_Opentwo = (RelativeLayout) findViewById(R.id.New_Li_Opentwo);
        New_Li_Opentwo.setOnClickListener(this);
        New_Li_Openfirr = (RelativeLayout) findViewById(R.id.New_Li_Openfirr);
        New_Li_Openfirr.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        // The title is left null when the starting intent carries no "name".
        all_header.setText(getIntent().getStringExtra("name"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs:
                finish();
                break;
            // The position string is sent on to the presenter's Safety request in the next screen,
            // together with type, to choose which QR code the server returns.
            case R.id.New_Li_Openone:
                Intent intent1 = new Intent(this, Merchantsopened_Activty.class);
                intent1.putExtra("position", "1");
                intent1.putExtra("type", getIntent().getStringExtra("type"));
                intent1.putExtra("name", getIntent().getStringExtra("name"));
                startActivity(intent1);
                break;
            case R.id.New_Li_Opentwo:
                Intent intent2 = new Intent(this, Merchantsopened_Activty.class);
                intent2.putExtra("position", "2");
                intent2.putExtra("type", getIntent().getStringExtra("type"));
                intent2.putExtra("name", getIntent().getStringExtra("name"));
                startActivity(intent2);
                break;
            case R.id.New_Li_Openfirr:
                Intent intent3 = new Intent(this, Merchantsopened_Activty.class);
                intent3.putExtra("position", "3");
                intent3.putExtra("type", getIntent().getStringExtra("type"));
                intent3.putExtra("name", getIntent().getStringExtra("name"));
                startActivity(intent3);
                break;
        }
    }
}

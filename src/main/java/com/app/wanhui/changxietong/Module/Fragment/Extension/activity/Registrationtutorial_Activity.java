/*
 * Shows a fixed tutorial layout whose title is built from the "name" extra; the back label
 * finishes the activity.
 */
package com.app.wanhui.changxietong.Module.Fragment.Extension.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;

/**
 * 注册教程: titled with the platform name from extra "name".
 */
public class Registrationtutorial_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrationtutorial);
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        String name = getIntent().getStringExtra("name");
        // Without the extra the title keeps the layout's own text; with name "X" it reads "X注册教程".
        if (name != null) {
            ((TextView) findViewById(R.id.Tutorial_Tv_title)).setText(name + "注册教程");
        }
        findViewById(R.id.Tutorial_Tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

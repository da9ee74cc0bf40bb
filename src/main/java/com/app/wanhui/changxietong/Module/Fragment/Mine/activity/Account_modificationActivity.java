/*
 * Shows the activity_account_modification layout. On API 23 (VERSION_CODES.M) and newer it also
 * has StatusBarUtil set the status bar with colors_ffffff and the flag true.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;

public class Account_modificationActivity extends AppCompatActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_modification);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }

    }
}

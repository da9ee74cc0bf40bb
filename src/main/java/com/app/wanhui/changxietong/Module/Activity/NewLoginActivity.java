/*
 * An empty activity: onCreate only calls the superclass, so it sets no layout and shows nothing of
 * its own.
 */
package com.app.wanhui.changxietong.Module.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class NewLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}

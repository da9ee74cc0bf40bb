/*
 * Builds the download address once in onCreate from two UrlManager constants and shows it in a
 * text view. The download button hands the same string to whatever app handles ACTION_VIEW for
 * that URI, and the back label finishes the screen.
 */
package com.app.wanhui.changxietong.Module.Fragment.Extension.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;

/**
 * 下载APP: shows the download address of the app and opens it in the browser.
 */
public class DownloadAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_app);
        // StatusBarUtil is only called on API 23 and later; older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        // Final so the anonymous listener below can capture it, which keeps the shown text and the
        // opened link identical.
        final String url = UrlManager.BASE_URL + UrlManager.APK;
        ((TextView) findViewById(R.id.Download_Tv_url)).setText(url);
        findViewById(R.id.Download_Tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.Download_Bt_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.parse does not validate the string; it is passed on as is.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }
}

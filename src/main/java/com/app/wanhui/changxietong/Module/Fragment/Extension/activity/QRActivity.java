/*
 * Shows a server page inside a WebView whose path comes from the "url" extra of the starting
 * intent, with JavaScript enabled. The back label finishes the activity.
 */
package com.app.wanhui.changxietong.Module.Fragment.Extension.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;

/**
 * 推广二维码页: shows the web page at BASE_URL + extra "url".
 */
public class QRActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        findViewById(R.id.QR_Tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView web = (WebView) findViewById(R.id.QR_Web);
        // WebView keeps JavaScript off by default; this turns it on for the loaded page.
        web.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view, not in a browser.
        web.setWebViewClient(new WebViewClient());
        // A missing extra yields null, and string concatenation then appends the text "null" to
        // BASE_URL instead of failing.
        web.loadUrl(UrlManager.BASE_URL + getIntent().getStringExtra("url"));
    }
}

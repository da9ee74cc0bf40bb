/*
 * Sets up process-wide services. The static block runs when the class loads, before any
 * SmartRefreshLayout is built, and registers the default header and footer that refresh layouts
 * use. onCreate then stores the application context for static access and configures the SaiNet
 * client with UrlManager.BASE_URL. It finally starts JPush and logs the registration ID that JPush
 * returns.
 */
package com.app.wanhui.changxietong.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.app.wanhui.changxietong.R;
import com.letv.net.NetInitListener;
import com.letv.net.SaiNet;
import com.letv.net.SaiNetConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class MIEApplication extends Application {

    private String registrationID;

    /**
     * Application context shared through getContext(). It stays null until onCreate runs, and
     * Constant.DIR reads it during its own class initialization.
     */
    private static Context mContext;


    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Header uses a white primary color with a grey accent and a height of 60, and
                // shows the last-update time as month-day hour:minute.
                layout.setPrimaryColorsId(R.color.white, R.color.color_656565).setHeaderHeight(60);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate)
                        .setTimeFormat(new SimpleDateFormat("上次更新 MM-dd HH:mm"));
            }
        });

        //设置全局默认Footer样式
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                layout.setFooterHeight(40).setEnableAutoLoadmore(false);
                // Auto load-more is turned off on the line above, so load-more starts only when
                // the user pulls the footer, which is when DailyprintsActivity.onLoadmore runs.
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate)
                        .setPrimaryColorId(R.color.white).setAccentColorId(R.color.color_656565);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before initNet and JPush so any code they reach through getContext() already sees
        // a value.
        mContext = getApplicationContext();
        initNet();
        JPushInterface.setDebugMode(true);//开启调试
        JPushInterface.init(this);
        JPushInterface.init(this);     		// 初始化 JPush
        registrationID = JPushInterface.getRegistrationID(MIEApplication.this);
        Log.e("registrationID", registrationID);
    }

    private void initNet() {
        //网络请求配置
        SaiNet.init(this, new SaiNetConfig.Builder()
                .baseUrl(UrlManager.BASE_URL)
                .initListener(new NetInitListener() {
                    @Override
                    public Map<String, String> getParams() {

                        return null;
                    }

                    @Override
                    public Map<String, String> getHeader() {
                        Map<String, String> header = new HashMap<>();
                        return header;
                    }
                })
                .build());
    }

    /**
     * Returns null if called before onCreate has stored the context.
     */
    public static Context getContext() {
        return mContext;
    }



}

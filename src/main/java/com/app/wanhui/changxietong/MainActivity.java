/*
 * Shows the app's main screen: four fragment pages in a ViewPager, switched by a four-item bottom
 * tab bar bound to that pager. onCreate builds the page list, builds the tab bar and connects it
 * to the pager through MyViewPagerAdapters. It also stores the running instance and the screen
 * size in static fields. The running instance is cleared again in onDestroy.
 */
package com.app.wanhui.changxietong;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;

import com.app.wanhui.changxietong.Module.Fragment.Extension.New_ExtensionFragment;
import com.app.wanhui.changxietong.Module.Fragment.Extension.adapter.MyViewPagerAdapters;
import com.app.wanhui.changxietong.Module.Fragment.Home.HomeFragmentsTwo;
import com.app.wanhui.changxietong.Module.Fragment.Mine.New_MyFragment;
import com.app.wanhui.changxietong.Module.Fragment.Other.newOtherFragment;
import com.app.wanhui.changxietong.app.CheckPermissionsActivity;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;

public class MainActivity extends CheckPermissionsActivity {
    /**
     * Set in onCreate. It is cleared in onDestroy only by the same instance when it is really
     * finishing, so a newer MainActivity's reference is never wiped by an older one.
     */
    public static Activity activity;
    private List<Fragment> fragments = new ArrayList<>();
    private HorizontalInfiniteCycleViewPager qrViewPagera;
    private List<Map<String, Object>> qrlist;
    private PageNavigationView tab;
    private NavigationController navigationController;
    /**
     * Screen width in pixels, filled at the end of onCreate; stays 0 until the first onCreate has
     * run.
     */
    public static int widthPixels;
    public static int heithPixels;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The status-bar call is made only on API 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        activity = this;
        // getFragments appends to the list already held in the field and returns that same list,
        // so calling it a second time would add the four pages again.
        fragments = getFragments();
        tab = (PageNavigationView) findViewById(R.id.tab);
        // Tabs are paired with pages by position, so this order (home, extension, academy, mine)
        // must match the order in getFragments.
        navigationController = tab.custom().addItem(newItem(R.mipmap.syh, R.mipmap.syl, "首页"))
                .addItem(newItem(R.mipmap.tzh, R.mipmap.tzl, "拓新"))
                .addItem(newItem(R.mipmap.qth, R.mipmap.qtl, "知行学院"))
                .addItem(newItem(R.mipmap.wdh, R.mipmap.wdl, "我的"))
                .build();


        //ViewPager的管理器
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        MyViewPagerAdapters adapter = new MyViewPagerAdapters(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        //与ViewPager绑定
        navigationController.setupWithViewPager(viewPager);

        // Reads the default display's metrics so other classes can use the static width and height
        // without their own lookup.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        heithPixels = dm.heightPixels;
        }

    @Override
    protected void onDestroy() {
        // The isFinishing check keeps the static reference when the activity is only being
        // recreated, for example on rotation.
        if (activity == this && isFinishing()) {
            activity = null;
        }
        super.onDestroy();
    }

    /**
     * Always adds the same four pages in a fixed order, at indexes 0 to 3, which the tab items
     * rely on.
     */
    public List<Fragment> getFragments() {
        fragments.add(HomeFragmentsTwo.newInstance());
        fragments.add(New_ExtensionFragment.newInstance());
        fragments.add(newOtherFragment.newInstance());
        fragments.add(New_MyFragment.newInstance());
        return fragments;
    }
    /**
     * Builds one tab with an unchecked icon, a checked icon and a label. The label is shown in the
     * main_line colour and switches to the status_bar colour when selected.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(getResources().getColor(R.color.main_line));
        normalItemView.setTextCheckedColor(getResources().getColor(R.color.status_bar));
        return normalItemView;
    }
}

/*
 * Maps pager position i to the i-th fragment of a list owned by the caller, with getCount
 * following the list size.
 */
package com.app.wanhui.changxietong.Module.Fragment.Extension.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 主页tab的ViewPager适配器: page i is fragments.get(i).
 */
public class MyViewPagerAdapters extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MyViewPagerAdapters(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

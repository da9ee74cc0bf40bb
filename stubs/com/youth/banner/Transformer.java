package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stand-in for Banner's Transformer, written from the app's call sites: page change animations for
 * Banner.setBannerAnimation.
 */
public class Transformer {

    /** Plain sliding: pages move as ViewPager moves them. */
    public static final ViewPager.PageTransformer Default = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
        }
    };
}

package com.youth.banner.listener;

/**
 * Stand-in for Banner's OnBannerListener, written from the app's call sites: told the index of a
 * tapped banner image.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}

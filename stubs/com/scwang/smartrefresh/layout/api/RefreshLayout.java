package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh 1.0.x), written from the
 * app's call sites: the pull-to-refresh / pull-up-to-load-more view that list screens find by id.
 * isRefreshing()/isLoading() are true from the listener call until the matching finish call;
 * a finish call while nothing runs does nothing.
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    boolean isRefreshing();

    boolean isLoading();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    /** Colour resources: [0] the header background, [1] its text. */
    RefreshLayout setPrimaryColorsId(int... colorIds);

    RefreshLayout setHeaderHeight(float dp);

    RefreshLayout setFooterHeight(float dp);

    /** On: a pull up at the end of the list loads more at once; off: it must reach the footer height. */
    RefreshLayout setEnableAutoLoadmore(boolean enable);
}

package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout's OnRefreshListener, written from the app's call sites:
 * called when the list is pulled down (下拉刷新).
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}

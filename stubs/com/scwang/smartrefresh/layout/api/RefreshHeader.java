package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshHeader, written from the app's call sites: the type the
 * default header creator returns. Implementations are Views; the layout shows one while refreshing.
 */
public interface RefreshHeader {
}

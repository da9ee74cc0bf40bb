package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshFooter, written from the app's call sites: the type the
 * default footer creator returns. Implementations are Views; the layout shows one while loading more.
 */
public interface RefreshFooter {
}

package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout's SpinnerStyle, written from the app's call sites.
 * Translate: the header/footer moves in with the list, which is how the stand-in always shows them.
 */
public enum SpinnerStyle {
    Translate
}

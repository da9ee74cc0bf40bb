package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.text.DateFormat;
import java.util.Date;

/**
 * Stand-in for SmartRefreshLayout's ClassicsHeader, written from the app's call sites: a text line
 * "正在刷新..." (refreshing) and, when a time format is set, the time of the last refresh.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {

    private DateFormat mTimeFormat;
    private Date mLastTime = new Date();

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在刷新...");
    }

    /** Only Translate is used, and the stand-in always moves the header in with the list. */
    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    /** Format of the last-refresh line, e.g. "上次更新 MM-dd HH:mm". */
    public ClassicsHeader setTimeFormat(DateFormat format) {
        mTimeFormat = format;
        return this;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView != this) {
            return;
        }
        if (visibility == VISIBLE) {
            setText(mTimeFormat == null ? "正在刷新..." : "正在刷新...\n" + mTimeFormat.format(mLastTime));
        } else {
            // A refresh just ended.
            mLastTime = new Date();
        }
    }
}

package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh 1.0.x), written from the app's call sites.
 * A FrameLayout around one content view (the list) named in layouts. Pulling the content down past the
 * header height calls onRefresh; pulling it up at the end of the list calls onLoadmore. While one runs,
 * the header (or footer) made by the default creators shows and the content moves aside for it, until
 * finishRefresh()/finishLoadmore(). The listeners can also be called directly: the state only matters
 * for the finish calls, which do nothing while nothing runs.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    private final View mHeader;
    private final View mFooter;
    private final int mTouchSlop;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mEnableAutoLoadmore = true;
    private int mHeaderHeight = dp(60);
    private int mFooterHeight = dp(60);
    private int[] mPrimaryColors;
    private float mDownY;

    /** Only stores the creator (MIEApplication calls it from a static block, before any Context). */
    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    /** Only stores the creator (MIEApplication calls it from a static block, before any Context). */
    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = (View) (sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(context, this)
                : new ClassicsHeader(context));
        mFooter = (View) (sFooterCreater != null ? sFooterCreater.createRefreshFooter(context, this)
                : new ClassicsFooter(context));
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
        applyPrimaryColors();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight, Gravity.BOTTOM));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mRefreshing && !mLoading && mContent != null) {
            float dy = ev.getY() - mDownY;
            return dy > mTouchSlop && !mContent.canScrollVertically(-1)
                    || dy < -mTouchSlop && !mContent.canScrollVertically(1);
        }
        return false;
    }

    /** Gets the pull once intercepted (or when nothing under the finger takes the touch). */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing || mLoading || mContent == null) {
            return true;
        }
        // The content follows the finger at half speed.
        float pull = (ev.getY() - mDownY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mContent.setTranslationY(pull);
                break;
            case MotionEvent.ACTION_UP:
                mContent.setTranslationY(0);
                if (pull >= mHeaderHeight && !mContent.canScrollVertically(-1)) {
                    startRefresh();
                } else if (-pull >= (mEnableAutoLoadmore ? mTouchSlop : mFooterHeight)
                        && !mContent.canScrollVertically(1)) {
                    startLoadmore();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mContent.setTranslationY(0);
                break;
        }
        return true;
    }

    private void startRefresh() {
        mRefreshing = true;
        mHeader.setVisibility(VISIBLE);
        mContent.setTranslationY(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        mLoading = true;
        mFooter.setVisibility(VISIBLE);
        mContent.setTranslationY(-mFooterHeight);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            mHeader.setVisibility(GONE);
            mContent.setTranslationY(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (mLoading) {
            mLoading = false;
            mFooter.setVisibility(GONE);
            mContent.setTranslationY(0);
        }
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        mPrimaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        applyPrimaryColors();
        return this;
    }

    /** The header creator sets the colours before the header exists, so they are applied after it too. */
    private void applyPrimaryColors() {
        if (mHeader == null || mPrimaryColors == null || mPrimaryColors.length == 0) {
            return;
        }
        mHeader.setBackgroundColor(mPrimaryColors[0]);
        if (mPrimaryColors.length > 1 && mHeader instanceof TextView) {
            ((TextView) mHeader).setTextColor(mPrimaryColors[1]);
        }
    }

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        mHeaderHeight = dp(dp);
        return this;
    }

    @Override
    public RefreshLayout setFooterHeight(float dp) {
        mFooterHeight = dp(dp);
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
        return this;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}

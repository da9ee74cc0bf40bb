package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

/**
 * Stand-in for InfiniteCycleViewPager's HorizontalInfiniteCycleViewPager, written from the app's call
 * sites: a ViewPager whose pages repeat without end in both directions. The centre page is scaled to
 * the max page scale and its neighbours to the min page scale, drawn in close beside it (the centre
 * page scale offset apart) so that they peek in from the sides.
 */
public class HorizontalInfiniteCycleViewPager extends ViewPager {

    /** How many times the adapter's pages repeat; the pager starts in the middle. */
    private static final int CYCLES = 1000;

    private float mMaxPageScale = 1f;
    private float mMinPageScale = 1f;
    private float mCenterPageScaleOffset;

    public HorizontalInfiniteCycleViewPager(Context context) {
        super(context);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float scale = mMaxPageScale - (mMaxPageScale - mMinPageScale) * Math.min(Math.abs(position), 1f);
                page.setScaleX(scale);
                page.setScaleY(scale);
                // Distance between the centres of the centre page and a neighbour.
                float width = page.getWidth();
                float distance = width * (mMaxPageScale + mMinPageScale) / 2 + mCenterPageScaleOffset;
                page.setTranslationX(position * (distance - width));
            }
        });
    }

    /** Shows the adapter's pages over and over, starting on its first page. */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter == null ? null : new CycleAdapter(adapter));
        if (adapter != null) {
            setCurrentItem(CYCLES / 2 * adapter.getCount(), false);
        }
    }

    /** Page changes keep ViewPager's own scroller, so this changes nothing. */
    public void setInterpolator(Interpolator interpolator) {
    }

    /** Page changes keep ViewPager's own scroller, so this changes nothing. */
    public void setScrollDuration(int duration) {
    }

    /** Gap in pixels between the centre page and each neighbour. */
    public void setCenterPageScaleOffset(float offset) {
        mCenterPageScaleOffset = offset;
    }

    /** Gap between pages further out; they never show here, so this changes nothing. */
    public void setMinPageScaleOffset(float offset) {
    }

    /** Scale of the centre page. */
    public void setMaxPageScale(float scale) {
        mMaxPageScale = scale;
    }

    /** Scale of the side pages. */
    public void setMinPageScale(float scale) {
        mMinPageScale = scale;
    }

    /** There is no medium scale between the centre and the side pages, so this changes nothing (the app passes false). */
    public void setMediumScaled(boolean mediumScaled) {
    }

    /** Repeats the pages of the wrapped adapter CYCLES times. */
    private static class CycleAdapter extends PagerAdapter {
        private final PagerAdapter mAdapter;

        CycleAdapter(PagerAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount() * CYCLES;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return mAdapter.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return mAdapter.instantiateItem(container, position % mAdapter.getCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mAdapter.destroyItem(container, position % mAdapter.getCount(), object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            mAdapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            mAdapter.finishUpdate(container);
        }
    }
}

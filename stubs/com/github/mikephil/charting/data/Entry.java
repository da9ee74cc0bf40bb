package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry (v3.0.x), written from the app's call sites: one value of a
 * chart, as handed to OnChartValueSelectedListener.
 */
public class Entry {

    private final float mY;

    public Entry(float y) {
        mY = y;
    }

    public float getY() {
        return mY;
    }
}

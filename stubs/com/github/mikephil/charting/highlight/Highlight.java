package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's Highlight (v3.0.x), written from the app's call sites: a highlighted
 * value; for a pie, x is the index of the slice.
 */
public class Highlight {

    private final float mX;

    public Highlight(float x) {
        mX = x;
    }

    public float getX() {
        return mX;
    }
}

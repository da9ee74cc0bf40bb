package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's PieEntry (v3.0.x), written from the app's call sites: one slice,
 * its size and label.
 */
public class PieEntry extends Entry {

    private final String mLabel;

    public PieEntry(float value, String label) {
        super(value);
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }
}

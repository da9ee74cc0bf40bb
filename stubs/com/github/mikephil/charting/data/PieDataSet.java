package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieDataSet (v3.0.x), written from the app's call sites: the slices
 * and their colours. Colours repeat by index when there are more slices than colours.
 */
public class PieDataSet {

    public enum ValuePosition { OUTSIDE_SLICE }

    private final List<PieEntry> mEntries;
    private List<Integer> mColors = new ArrayList<>();
    private boolean mDrawValues = true;

    /** label names the set; the stand-in has no use for it. */
    public PieDataSet(List<PieEntry> entries, String label) {
        mEntries = entries;
        mColors.add(ColorTemplate.getHoloBlue());
    }

    public List<PieEntry> getEntries() {
        return mEntries;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    /** Colour of slice index. */
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    /** Whether each slice shows its value. */
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    // The stand-in writes values inside the slices, so the settings for values outside them with
    // connecting lines change nothing.

    public void setValueLinePart1OffsetPercentage(float percent) {
    }

    public void setValueLinePart1Length(float length) {
    }

    public void setValueLinePart2Length(float length) {
    }

    public void setYValuePosition(ValuePosition position) {
    }
}

package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's PercentFormatter (v3.0.x), written from the app's call sites:
 * writes a value as a percentage with one decimal, e.g. "12.5 %".
 */
public class PercentFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("0.0");

    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }
}

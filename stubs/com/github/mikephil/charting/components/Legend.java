package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend (v3.0.x), written from the app's call sites. When enabled the
 * stand-in PieChart draws it as one centred row (colour box and label per slice) under the pie,
 * which is what the one caller's settings ask for; the placement setters change nothing.
 */
public class Legend {

    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { CENTER }

    public enum LegendOrientation { HORIZONTAL }

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setWordWrapEnabled(boolean enabled) {
    }

    public void setDrawInside(boolean drawInside) {
    }
}

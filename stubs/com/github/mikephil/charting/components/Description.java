package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description (v3.0.x), written from the app's call sites. The app only
 * switches it off, and the stand-in chart draws no description text.
 */
public class Description {

    public void setEnabled(boolean enabled) {
    }
}

package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's ColorTemplate (v3.0.x), written from the app's call sites: ready-made
 * colour sets for charts (the stand-in's own colours).
 */
public class ColorTemplate {

    public static final int[] VORDIPLOM_COLORS = {0xFFB8E6A3, 0xFFFFF1A3, 0xFFFFD3A3, 0xFFA3DDF0, 0xFFF5A3B3};
    public static final int[] JOYFUL_COLORS = {0xFFE0457B, 0xFFF5A623, 0xFFF8E71C, 0xFF7ED321, 0xFF4A90E2};
    public static final int[] COLORFUL_COLORS = {0xFFC0392B, 0xFFE67E22, 0xFFF1C40F, 0xFF27AE60, 0xFF2980B9};
    public static final int[] LIBERTY_COLORS = {0xFFCFF5F2, 0xFF9BDCE0, 0xFF6CB8C8, 0xFF3E8FA8, 0xFF1F6C8A};
    public static final int[] PASTEL_COLORS = {0xFFB39DDB, 0xFF90CAF9, 0xFFA5D6A7, 0xFFFFE082, 0xFFFFAB91};

    /** Android's holo blue. */
    public static int getHoloBlue() {
        return 0xFF33B5E5;
    }
}

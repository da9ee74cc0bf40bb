package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Stand-in for MPAndroidChart's Easing (v3.0.x), written from the app's call sites: the curves of
 * chart animations.
 */
public class Easing {

    public enum EasingOption implements TimeInterpolator {
        /** Speeds up over the first half and slows down over the second, quadratically. */
        EaseInOutQuad {
            @Override
            public float getInterpolation(float t) {
                return t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
            }
        }
    }
}

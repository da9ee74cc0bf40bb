/*
 * Draws the source through a clamped bitmap shader into a same-size ARGB_8888 bitmap as a rounded
 * rectangle, so the pixels past the corners stay transparent.
 */
package com.app.wanhui.changxietong.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that gives the image rounded corners.
 */
public class PicassoRoundTransform implements Transformation {
    private static final float RADIUS = 16f;

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), RADIUS, RADIUS, paint);
        // Picasso expects the source to be recycled when a different bitmap is returned, and
        // output is a separate bitmap.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // Picasso uses this key in its cache key, so the key changes when RADIUS does.
        return "round" + RADIUS;
    }
}

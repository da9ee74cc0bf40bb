package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.yuyh.library.imgsel.config.ISCameraConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;

/**
 * Stand-in for ImageSelector's ISNav, written from the app's call sites. There is no camera here: the
 * "camera page" at once makes a plain grey JPEG (the crop size when cropping, else 640x480) in the
 * app's cache folder and hands it back like a taken picture, to the source's onActivityResult with
 * the request code, RESULT_OK and the file path in the extra "result".
 */
public class ISNav {

    private static final ISNav INSTANCE = new ISNav();

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void toCameraActivity(final Activity source, ISCameraConfig config, final int requestCode) {
        Bitmap picture = config.needCrop
                ? Bitmap.createBitmap(config.outputX, config.outputY, Bitmap.Config.ARGB_8888)
                : Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        File dir = source.getExternalCacheDir() != null ? source.getExternalCacheDir() : source.getCacheDir();
        File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        final Intent data = new Intent().putExtra("result", file.getAbsolutePath());
        // onActivityResult is protected, so it is reached by reflection, after the caller returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    result.setAccessible(true);
                    result.invoke(source, requestCode, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}

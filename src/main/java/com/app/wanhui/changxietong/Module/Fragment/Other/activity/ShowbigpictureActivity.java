/*
 * Shows one image that Glide loads from the "url" extra, titled by the "type" extra, with a "保存"
 * action in the header. Saving runs in three steps. getViewBitmap snapshots what the ImageView
 * currently draws. saveImageToGallery writes that bitmap as a JPEG under external storage and asks
 * the media scanner to index it. onClick then shows a wait dialog for one second before toasting
 * the result. Because the snapshot comes from the view, the saved image has the view's on-screen
 * size and scaling, not the downloaded file's.
 */
package com.app.wanhui.changxietong.Module.Fragment.Other.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.wanhui.changxietong.R;
import com.bumptech.glide.Glide;
import com.jallania.alert.Alert;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShowbigpictureActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView Im_Showbigpicture;
    private LinearLayout all_backs;
    private TextView all_header, txt_name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showbigpicture);
        Im_Showbigpicture = (ImageView) findViewById(R.id.Im_Showbigpicture);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        // A missing "type" extra makes getStringExtra return null and equals throw. "1" and "2"
        // pick their own titles, and every other value falls through to "消息".
        if (getIntent().getStringExtra("type").equals("1")) {
            all_header.setText("查看图片");
        } else if (getIntent().getStringExtra("type").equals("2")) {
            all_header.setText("帮助中心");
        } else {
            all_header.setText("消息");
        }
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_name.setVisibility(View.VISIBLE);
        txt_name.setText("保存");
        txt_name.setOnClickListener(this);

        // Glide loads asynchronously, so a save tapped before the image arrives snapshots whatever
        // the view shows at that moment.
        Glide.with(this).load(getIntent().getStringExtra("url")).into(Im_Showbigpicture);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs:
                finish();
                break;
            case R.id.txt_name:
                // The save finishes synchronously on the UI thread before the wait dialog appears,
                // so the dialog and the 1000 ms delay only pace the feedback. saved is final so
                // the Runnable can read it.
                final boolean saved = saveImageToGallery(ShowbigpictureActivity.this, getViewBitmap(Im_Showbigpicture));
                Alert.showWait(ShowbigpictureActivity.this, "正在保存...");
                txt_name.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Alert.hidelWait();
                        Toast.makeText(getApplicationContext(), saved ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
                    }
                }, 1000);
                break;
        }
    }

    /**
     * Returns true only when the bitmap is non-null, the file opens and compress reports success.
     * An IOException anywhere yields false, including a FileOutputStream failure when the
     * directory could not be created.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        boolean result = false;
        // 视图未能生成位图时直接返回
        if (bmp == null) {
            return result;
        }
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dearxy";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Named after the current milliseconds, e.g. 12345.jpg at 12345 ms, so two saves in the
        // same millisecond write the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG quality 60 on the 0 to 100 scale trades detail for a smaller file.
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            //通知系统相册刷新
            Uri uri = Uri.fromFile(file);
            // The scan broadcast is sent whenever writing did not throw, even when compress
            // returned false.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                result = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Temporarily enables the drawing cache with a transparent background, builds the cache and
     * copies it. It then restores the view's own cache flag and background color.
     */
    private Bitmap getViewBitmap(View v) {
        v.clearFocus();
        v.setPressed(false);
        boolean willNotCache = v.willNotCacheDrawing();

        v.setWillNotCacheDrawing(false);
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0x00000000);
        // A nonzero previous color means any existing cache was drawn over that color, so the
        // cache is dropped and rebuilt over transparency.
        if (color != 0) {
            v.destroyDrawingCache();
        }
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        // The view could not produce a cache; the null flows into saveImageToGallery, which then
        // reports failure.
        if (cacheBitmap == null) {
            return null;
        }
        // Taken before destroyDrawingCache so the returned bitmap is not the cache that is
        // released below.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }


}

package com.app.wanhui.changxietong.wigth;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.app.wanhui.changxietong.app.Constant;

import java.io.File;

/**
 * Shows a camera / album chooser at once. The result comes back to the activity's
 * onActivityResult: request code Constant.TAKE_PHOTO (1) for the camera, whose file is
 * getPhotoPath(), and 0 for the album, whose path is getCameraPath(data).
 */
public class PhotoUtil {
    private static final int MAX_SIDE = 1024;
    private Activity mActivity;
    private String mPhotoPath;

    public PhotoUtil(Activity activity) {
        mActivity = activity;
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            takePhoto();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            mActivity.startActivityForResult(intent, 0);
                        }
                    }
                })
                .show();
    }

    private void takePhoto() {
        File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        mPhotoPath = file.getAbsolutePath();
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, Constant.TAKE_PHOTO);
    }

    /**
     * File path of the image picked from the album (the Intent returned for request code 0).
     */
    public String getCameraPath(Intent data) {
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = mActivity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * File the camera wrote (request code 1).
     */
    public String getPhotoPath() {
        return mPhotoPath;
    }

    /**
     * Decodes the file scaled down by a power of two so neither side exceeds MAX_SIDE by much.
     */
    public static Bitmap readBitmapAutoSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}

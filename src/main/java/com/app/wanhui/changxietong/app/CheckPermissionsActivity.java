/*
 * On the first resume only, gathers whichever of the three permissions are not yet granted and
 * asks for them in one request under Constant.RC_CAMERA_PERM. The result callback then shows a
 * dialog that leads to the app's settings page if any of them was refused.
 */
package com.app.wanhui.changxietong.app;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of MainActivity: on API 23+ asks once for the camera and storage permissions that the
 * photo, image-save and APK-download screens need, and offers the app settings if one is refused.
 */
public class CheckPermissionsActivity extends AppCompatActivity {

    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Cleared on the first check, so the request is made at most once per activity instance, even
     * after the user comes back from the settings page; a recreated activity starts at true again.
     */
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedCheck && Build.VERSION.SDK_INT >= 23) {
            isNeedCheck = false;
            List<String> missing = new ArrayList<>();
            // Only ungranted permissions go into the request; if all three are already granted,
            // nothing is asked.
            for (String p : PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), Constant.RC_CAMERA_PERM);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass only.
        if (requestCode != Constant.RC_CAMERA_PERM) {
            return;
        }
        // One refusal is enough to show the dialog once; an empty grantResults, as when the
        // request is interrupted, shows nothing.
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                showMissingPermissionDialog();
                return;
            }
        }
    }

    //权限被拒绝时提示去设置页开启
    private void showMissingPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("缺少相机或存储权限，请在设置中开启")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's system details page so the user can grant the
                        // permission there; nothing here checks again on return, because
                        // isNeedCheck is already false.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .show();
    }
}

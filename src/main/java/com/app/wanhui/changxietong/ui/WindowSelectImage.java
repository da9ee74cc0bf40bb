/*
 * Shows a bottom popup over an Activity that offers an album pick, a camera shot or cancel, and
 * dims the Activity window while it is up. The constructor builds the popup once. showPopupWindow
 * displays it and sets the alpha to 0.5, and the dismiss listener sets it back to 1. The album
 * choice starts a picker for result with RC_CHOOSE_PHOTO, while the camera choice goes through
 * ISNav with request code 1, so the Activity can tell the two results apart.
 */
package com.app.wanhui.changxietong.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.R;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;

public class WindowSelectImage {
    private Activity mContext;
    private PopupWindow mPopupWindow;
    private RelativeLayout window;


    public WindowSelectImage(Activity context,RelativeLayout v){
        mContext=context;
        window=v;
        initView();
    }

    private void initView(){
        window.setDrawingCacheEnabled(true);
        window.buildDrawingCache();
        View contentView= LayoutInflater.from(mContext).inflate(R.layout.window_select_image,window, false);
        // Width comes from MainActivity.widthPixels, height wraps the content, and the popup takes
        // focus.
        mPopupWindow=new PopupWindow(contentView,MainActivity.widthPixels, ActionBar.LayoutParams.WRAP_CONTENT,true);
        mPopupWindow.setFocusable(true);
        // A background drawable lets outside touches and the back key dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());

        RelativeLayout cancel=(RelativeLayout)contentView.findViewById(R.id.imageSelect_cancel);
        RelativeLayout imageSelect_album=(RelativeLayout)contentView.findViewById(R.id.imageSelect_album);
        RelativeLayout imageSelect_takePhoto=(RelativeLayout)contentView.findViewById(R.id.imageSelect_takePhoto);
        imageSelect_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentToPickPic =new Intent(Intent.ACTION_PICK,null);
                intentToPickPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
                mContext.startActivityForResult(intentToPickPic, RC_CHOOSE_PHOTO);
                mPopupWindow.dismiss();
                // With the field cleared, this instance cannot be shown again; build a new one for
                // the next choice.
                mPopupWindow=null;
            }
        });
        imageSelect_takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCamera();
                // cancelPopupWindow dismisses the popup and restores the alpha, and the dismiss
                // listener runs as well.
                cancelPopupWindow();
                backgroundAlpha(1f);
                mPopupWindow.dismiss();
                mPopupWindow=null;
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                mPopupWindow=null;
            }
        });


        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Runs on every dismissal, including outside touches, so the dimming is undone
                // however the popup closes.
                backgroundAlpha(1f);
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow=null;
                }
            }
        });


    }

    public void showPopupWindow(){
        // Anchored at the bottom of the given layout's window, with no offset.
        mPopupWindow.showAtLocation(window, Gravity.BOTTOM,0,0);

        // 设置背景颜色变暗
        backgroundAlpha(0.5f);
    }

    private void cancelPopupWindow(){
        mPopupWindow.dismiss();
        backgroundAlpha(1f);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float bgAlpha)
    {
        // Alpha applies to the whole Activity window, so 0.5 dims everything behind the popup,
        // which is a separate window.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Request code 2, distinct from the 1 passed for the camera.
     */
    public static final int RC_CHOOSE_PHOTO=0x2;

    private void openCamera(){
        // The camera opens only when FileUtil.isExitsSdcard returns true, with cropping enabled;
        // otherwise a short toast is shown.
        if(FileUtil.isExitsSdcard()) {
            //设置拍照页面参数
            ISCameraConfig config = new ISCameraConfig.Builder()
                    .needCrop(true)
                    .cropSize(1, 1, 200, 200)
                    .build();
            // 打开拍照引导页面
            ISNav.getInstance().toCameraActivity(mContext,config, 1);
        }else {
            Toast.makeText(mContext.getApplicationContext(), "sd卡不可用", Toast.LENGTH_SHORT).show();
        }
    }
}

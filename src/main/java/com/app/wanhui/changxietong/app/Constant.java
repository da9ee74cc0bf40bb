/*
 * Shared request codes plus DIR, which reads the app name through MIEApplication.getContext() and
 * so needs that context to be set first.
 */
package com.app.wanhui.changxietong.app;

import com.app.wanhui.changxietong.R;

public class Constant {

    public static final int RC_CAMERA_PERM = 0X03;

    //资源目录
    public static final String DIR = MIEApplication.getContext().getString(R.string.app_name);
    public static final int TAKE_PHOTO = 0X01;
    public static final int CHOSE_PHOTO = 12;

}

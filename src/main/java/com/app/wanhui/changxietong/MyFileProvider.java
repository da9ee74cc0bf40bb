package com.app.wanhui.changxietong;

import android.support.v4.content.FileProvider;

/**
 * @describe: 应用安装
 */

public class MyFileProvider extends FileProvider {

}

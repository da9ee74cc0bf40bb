package com.letv.net;

/**
 * 网络框架R文件
 *
 */
public final class R {
}

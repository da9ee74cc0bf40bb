/*
 * Base of the request failures. networkResponse is set only by the response constructor and stays
 * null for the no-argument and cause constructors.
 */
package com.letv.net.exception;

import com.letv.net.http.NetworkResponse;

/**
 * 网络请求异常：所有网络错误的基类，有响应时带上响应
 */
public class SaiException extends Exception {

    public final NetworkResponse networkResponse;

    public SaiException() {
        networkResponse = null;
    }

    public SaiException(NetworkResponse response) {
        networkResponse = response;
    }

    public SaiException(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}

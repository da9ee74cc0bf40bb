/*
 * Connection failure with no response, optionally wrapping its cause.
 */
package com.letv.net.exception;

/**
 * 网络连接出错
 */
public class NetworkError extends SaiException {

    public NetworkError() {
        super();
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }
}

/*
 * Immutable holder for one HTTP result. RequestQueue also builds one with status 200 from a fresh
 * cache entry, so parsers see cached and live data the same way. A null header map becomes an
 * empty map.
 */
package com.letv.net.http;

import java.util.Collections;
import java.util.Map;

/**
 * 网络响应：状态码、响应体和响应头
 */
public class NetworkResponse {

    public final int statusCode;

    public final byte[] data;

    public final Map<String, String> headers;

    /**
     * 304：缓存仍然有效
     */
    public final boolean notModified;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers != null ? headers : Collections.<String, String>emptyMap();
        this.notModified = notModified;
    }
}

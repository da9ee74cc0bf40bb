/*
 * Carries what an HttpStack returned before the body is read: status, one value per header name,
 * and the body stream. BasicNetwork reads that stream fully and closes it.
 */
package com.letv.net.http;

import java.io.InputStream;
import java.util.Map;

/**
 * HttpStack 返回的原始响应：状态码、响应头和响应体流
 */
public class HttpResponse {

    private final int statusCode;
    private final Map<String, String> headers;
    private final InputStream content;

    public HttpResponse(int statusCode, Map<String, String> headers, InputStream content) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.content = content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * 响应体，无响应体时为 null
     */
    public InputStream getContent() {
        return content;
    }
}

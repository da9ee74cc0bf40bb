package com.letv.net.http;

import java.io.IOException;
import java.util.Map;

/**
 * Low-level transport that sends one request with the given headers. I/O failures surface as
 * IOException.
 */
public interface HttpStack {

    /**
     * Content-Type
     */
    String HEADER_CONTENT_TYPE = "Content-Type";

    /**
     * 执行网络请求
     *
     * @param request     请求
     * @param httpHeaders 请求头信息
     * @return 响应
     * @throws IOException
     */
    public HttpResponse performRequest(Request<?> request, Map<String, String> httpHeaders)
            throws IOException;
}

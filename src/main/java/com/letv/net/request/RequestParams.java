/*
 * Collects per-request form fields and produces headers and a body for them. Common values come
 * from the NetInitListener in SaiNet's config, read again on each call rather than kept.
 */
package com.letv.net.request;

import com.letv.net.NetInitListener;
import com.letv.net.SaiNet;
import com.letv.net.util.ObjectConvert;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数：按放入顺序编码为 UTF-8 表单；合并 NetInitListener 的公共参数和公共请求头
 */
public class RequestParams {

    /**
     * Insertion order sets field order in the body; putting an existing key keeps its first
     * position but replaces its value.
     */
    private final Map<String, Object> mParams = new LinkedHashMap<String, Object>();

    public void put(String key, Object value) {
        mParams.put(key, value);
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        NetInitListener listener = SaiNet.getNetConfig().getInitListener();
        if (listener != null && listener.getHeader() != null) {
            headers.putAll(listener.getHeader());
        }
        return headers;
    }

    public byte[] getBody() {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        NetInitListener listener = SaiNet.getNetConfig().getInitListener();
        if (listener != null && listener.getParams() != null) {
            params.putAll(listener.getParams());
        }
        // This request's own fields go in after the common ones. A key present in both takes this
        // request's value but stays at the common key's position.
        params.putAll(mParams);
        try {
            return ObjectConvert.map2Form(params).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this is not expected to run.
            throw new RuntimeException(e);
        }
    }

    /**
     * 表单请求使用默认 Content-Type
     */
    public String getContentType() {
        return null;
    }
}

/*
 * Pairs a parsed result with an optional cache entry, which RequestQueue stores only when the
 * entry is non-null and the request caches.
 */
package com.letv.net.http;

import com.letv.net.cache.Cache;

/**
 * 解析后的响应，带上可缓存的内容
 */
public class Response<T> {

    public final T result;

    /**
     * 缓存内容，不缓存时为 null
     */
    public final Cache.Entry cacheEntry;

    /**
     * Private, so instances come only from success.
     */
    private Response(T result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
    }

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<T>(result, cacheEntry);
    }
}

/*
 * Keeps one process-wide instance, created on the first get(), that owns an in-memory response
 * cache and two request queues. Both queues are built over that same cache, one BasicNetwork on
 * HurlStack and one ExecutorDelivery, and getCache reads the same cache the queues were given.
 */
package com.letv.net;

import com.letv.net.cache.Cache;
import com.letv.net.cache.MemoryCache;
import com.letv.net.http.BasicNetwork;
import com.letv.net.http.ExecutorDelivery;
import com.letv.net.http.HurlStack;
import com.letv.net.http.Network;
import com.letv.net.http.RequestQueue;
import com.letv.net.http.ResponseDelivery;

/**
 * 请求队列和文件下载队列的持有者，首次使用时创建
 */
public class SaiVolley {

    /**
     * Set once by get() and not cleared anywhere here, so every later caller gets the same cache
     * and queues.
     */
    private static SaiVolley sInstance;

    private final Cache mCache;
    private final RequestQueue mRequestQueue;
    private final RequestQueue mFileDownloadQueue;

    private SaiVolley() {
        mCache = new MemoryCache();
        mCache.initialize();
        Network network = new BasicNetwork(new HurlStack());
        ResponseDelivery delivery = new ExecutorDelivery();
        mRequestQueue = new RequestQueue(mCache, network, delivery, 4);
        mFileDownloadQueue = new RequestQueue(mCache, network, delivery, 1);
    }

    /**
     * Synchronized so that two threads calling first at the same moment cannot each build an
     * instance with its own cache and queues.
     */
    public static synchronized SaiVolley get() {
        if (sInstance == null) {
            sInstance = new SaiVolley();
        }
        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public RequestQueue getFileDownloadQueue() {
        return mFileDownloadQueue;
    }

    /**
     * 缓存的响应内容，没有时返回 null
     */
    public String getCache(String cacheKey) {
        Cache.Entry entry = mCache.get(cacheKey);
        // The bytes are decoded with the platform default charset; null when the key was never put
        // or has been removed or cleared.
        return entry != null ? new String(entry.data) : null;
    }
}

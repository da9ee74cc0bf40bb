/*
 * Base for one HTTP call. Subclasses turn a NetworkResponse into a typed result and hand it to
 * their listener. The base supplies method, URL, headers, body, cache key and timeout, and relays
 * lifecycle callbacks. Once added, a request keeps its RequestQueue so finish can drop it from the
 * queue's live set. cancel only sets a flag that the queue checks before sending, and every
 * deliver method does nothing when the listener is null.
 */
package com.letv.net.http;

import com.letv.net.cache.Cache;
import com.letv.net.exception.ErrorMessage;
import com.letv.net.exception.SaiException;
import com.letv.net.request.OnResponseListener;
import com.letv.net.request.RequestOptions;
import com.letv.net.util.SaiUtil;

import java.util.Collections;
import java.util.Map;

/**
 * 网络请求基类。url 为完整地址；options 和 listener 可以为 null。
 */
public abstract class Request<T> {

    /**
     * 请求方式（RequestOptions.method）
     */
    public interface Method {
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
    }

    private final String mUrl;
    private final RequestOptions mOptions;
    protected OnResponseListener mResponseListener;
    protected String mSign;
    private Object mTag;
    /**
     * Volatile because cancel is called from the app's thread while the queue's worker thread
     * reads the flag in dispatch.
     */
    private volatile boolean mCanceled;
    private RetryPolicy mRetryPolicy;
    private Cache.Entry mCacheEntry;
    private RequestQueue mRequestQueue;

    public Request(String url, RequestOptions options, OnResponseListener listener) {
        mUrl = url;
        // Null options become a default RequestOptions, so later reads of method, timeOut,
        // cacheKey and cacheModel need no null check.
        mOptions = options != null ? options : new RequestOptions();
        mResponseListener = listener;
        // The retry policy is built from the options' timeout, and getTimeoutMs reads its current
        // value.
        mRetryPolicy = new DefaultRetryPolicy(mOptions.timeOut, 0);
    }

    public abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    public String getUrl() {
        return mUrl;
    }

    public int getMethod() {
        return mOptions.method;
    }

    /**
     * Defaults for a request with no extra headers and no body; subclasses override them.
     */
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /**
     * 签名，默认为 url
     */
    public String getSign() {
        // A subclass that overrides getSign also changes the default cache key.
        return getUrl();
    }

    /**
     * 缓存Key：RequestOptions.cacheKey，未设置时为签名
     */
    public String getCacheKey() {
        // Example: with no cacheKey and no getSign override, a request is cached under its own
        // URL.
        return mOptions.cacheKey != null ? mOptions.cacheKey : getSign();
    }

    /**
     * cacheModel 非 0 时缓存响应
     */
    public boolean shouldCache() {
        return mOptions.cacheModel != 0;
    }

    public Cache.Entry getCacheEntry() {
        return mCacheEntry;
    }

    public void setCacheEntry(Cache.Entry entry) {
        // Set by RequestQueue.add on a cache miss or an expired entry, so it holds either the
        // expired entry or null.
        mCacheEntry = entry;
    }

    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    public int getTimeoutMs() {
        return mRetryPolicy.getCurrentTimeout();
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    void setRequestQueue(RequestQueue queue) {
        // Package-private and set only by RequestQueue.add.
        mRequestQueue = queue;
    }

    /**
     * 请求结束，从队列中移除
     */
    void finish() {
        // A request that was never added to a queue has nothing to remove.
        if (mRequestQueue != null) {
            mRequestQueue.finish(this);
        }
    }

    public void deliverPerStart() {
        if (mResponseListener != null) {
            mResponseListener.onPerStart();
        }
    }

    public void deliverError(String code, String msg) {
        if (mResponseListener != null) {
            mResponseListener.onError(code, msg);
        }
    }

    public void deliverError(SaiException e) {
        // Maps the exception to a code and message, then calls the two-argument form so the
        // null-listener check is done in one place.
        ErrorMessage message = SaiUtil.netRequestError(e);
        deliverError(message.code, message.msg);
    }

    public void deliverFinish() {
        if (mResponseListener != null) {
            mResponseListener.onFinish();
        }
    }

    public void deliverProgress(long current, long total) {
        if (mResponseListener != null) {
            mResponseListener.onProgressChanged(current, total);
        }
    }
}

/*
 * Keeps a set of live requests so they can be canceled by tag or all at once. A fresh cache hit is
 * parsed and posted on the caller's thread without touching the executor. A miss goes to a fixed
 * thread pool, where dispatch runs the network call, stores any cache entry the parser returns,
 * and posts the result or error through ResponseDelivery. A request leaves the set only through
 * finish.
 */
package com.letv.net.http;

import com.letv.net.cache.Cache;
import com.letv.net.exception.SaiException;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求队列：add 时在调用线程上回调 onPerStart，再交给后台线程执行网络请求，结果经 ResponseDelivery 送回。
 */
public class RequestQueue {

    /**
     * Guarded by its own monitor because add, cancelAll, stop and finish can run on different
     * threads.
     */
    private final Set<Request<?>> mCurrentRequests = new HashSet<Request<?>>();
    private final Cache mCache;
    private final Network mNetwork;
    private final ResponseDelivery mDelivery;
    private final ExecutorService mExecutor;

    public RequestQueue(Cache cache, Network network, ResponseDelivery delivery, int threadPoolSize) {
        mCache = cache;
        mNetwork = network;
        mDelivery = delivery;
        // threadPoolSize must be positive, or newFixedThreadPool throws IllegalArgumentException.
        mExecutor = Executors.newFixedThreadPool(threadPoolSize);
    }

    public <T> Request<T> add(final Request<T> request) {
        request.setRequestQueue(this);
        synchronized (mCurrentRequests) {
            mCurrentRequests.add(request);
        }
        // onPerStart fires on the calling thread before the cache lookup, so even a cache hit
        // reports a start.
        request.deliverPerStart();

        if (request.shouldCache()) {
            Cache.Entry entry = mCache.get(request.getCacheKey());
            if (entry != null && !entry.isExpired()) {
                // On a fresh hit the cached bytes are parsed and posted right here, with no
                // network call and no worker thread.
                mDelivery.postResponse(request, request.parseNetworkResponse(
                        new NetworkResponse(200, entry.data, entry.responseHeaders, false)));
                return request;
            }
            // A missing or expired entry is stored on the request; it is null when nothing was
            // cached.
            request.setCacheEntry(entry);
        }

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dispatch(request);
            }
        });
        return request;
    }

    private void dispatch(Request<?> request) {
        // Cancellation is checked once, before the network call; a cancel after this point does
        // not stop delivery.
        if (request.isCanceled()) {
            mDelivery.postCancel(request);
            return;
        }
        try {
            NetworkResponse networkResponse = mNetwork.performRequest(request);
            Response<?> response = request.parseNetworkResponse(networkResponse);
            // Only parsers that return a cache entry fill the cache.
            if (request.shouldCache() && response.cacheEntry != null) {
                mCache.put(request.getCacheKey(), response.cacheEntry);
            }
            mDelivery.postResponse(request, response);
        } catch (SaiException e) {
            mDelivery.postError(request, e);
        } catch (RuntimeException e) {
            // Runtime failures, such as a parser's wrapped IOException, are wrapped so the
            // listener still gets an error delivery.
            mDelivery.postError(request, new SaiException(e));
        }
    }

    /**
     * 取消 tag 相同的所有请求
     */
    public void cancelAll(Object tag) {
        synchronized (mCurrentRequests) {
            for (Request<?> request : mCurrentRequests) {
                // tag must be non-null; requests with no tag never match.
                if (tag.equals(request.getTag())) {
                    request.cancel();
                }
            }
        }
    }

    /**
     * 取消队列中的全部请求
     */
    public void stop() {
        synchronized (mCurrentRequests) {
            for (Request<?> request : mCurrentRequests) {
                request.cancel();
            }
        }
    }

    public Cache getCache() {
        return mCache;
    }

    void finish(Request<?> request) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.remove(request);
        }
    }
}

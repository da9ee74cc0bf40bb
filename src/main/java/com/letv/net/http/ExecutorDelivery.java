/*
 * Moves each outcome onto the main thread by posting a Runnable to a Handler on the main Looper. A
 * response or error reaches the request's callbacks, followed by deliverFinish, only if the
 * request is not canceled when the Runnable runs. request.finish() runs for response, error and
 * cancel alike.
 */
package com.letv.net.http;

import android.os.Handler;
import android.os.Looper;

import com.letv.net.exception.SaiException;

/**
 * 在主线程上把结果交给请求的回调：成功或出错之后都会 onFinish
 */
public class ExecutorDelivery implements ResponseDelivery {

    private void post(Runnable runnable) {
        // A new Handler for each post; since it is bound to the main Looper, this works when
        // called from any thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public void postResponse(final Request<?> request, final Response<?> response) {
        post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                // Cancellation is checked at delivery time, so a request canceled after its
                // response arrived but before this ran gets no callbacks.
                if (!request.isCanceled()) {
                    ((Request<Object>) request).deliverResponse(response.result);
                    request.deliverFinish();
                }
                request.finish();
            }
        });
    }

    @Override
    public void postError(final Request<?> request, final SaiException error) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    request.deliverError(error);
                    request.deliverFinish();
                }
                request.finish();
            }
        });
    }

    @Override
    public void postCancel(final Request<?> request) {
        post(new Runnable() {
            @Override
            public void run() {
                request.finish();
            }
        });
    }

    @Override
    public void postProgress(final Request<?> request, final long current, final long maxLen) {
        post(new Runnable() {
            @Override
            public void run() {
                // Progress never calls finish(); only the response, error and cancel posts do.
                if (!request.isCanceled()) {
                    request.deliverProgress(current, maxLen);
                }
            }
        });
    }
}

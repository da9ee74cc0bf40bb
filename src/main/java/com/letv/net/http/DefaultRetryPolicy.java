/*
 * Gives every attempt the same timeout and allows maxRetries retries after the first failure. The
 * count lives in the instance and is never reset, so requests sharing one policy share one count.
 */
package com.letv.net.http;

import com.letv.net.exception.SaiException;

/**
 * 固定超时，最多重试 maxRetries 次（默认请求不重试：提现、划拨等请求不能重复发送）
 */
public class DefaultRetryPolicy implements RetryPolicy {

    private final int mTimeoutMs;
    private final int mMaxRetries;
    private int mRetryCount;

    public DefaultRetryPolicy(int timeoutMs, int maxRetries) {
        mTimeoutMs = timeoutMs;
        mMaxRetries = maxRetries;
    }

    @Override
    public int getCurrentTimeout() {
        return mTimeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        return mRetryCount;
    }

    @Override
    public void retry(SaiException error) throws SaiException {
        mRetryCount++;
        if (mRetryCount > mMaxRetries) {
            throw error;
        }
    }
}

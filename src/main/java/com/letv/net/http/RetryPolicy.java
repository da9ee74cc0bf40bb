package com.letv.net.http;

import com.letv.net.exception.SaiException;

/**
 * retry ends retrying by throwing. A normal return lets another attempt follow.
 */
public interface RetryPolicy {

    /**
     * 请求超时
     * @return
     */
    int getCurrentTimeout();

    /**
     * 重试次数
     * @return
     */
    int getCurrentRetryCount();

    /**
     * 重试（error为最近一次出错）
     * @param error
     * @throws SaiException
     */
    void retry(SaiException error) throws SaiException;
}

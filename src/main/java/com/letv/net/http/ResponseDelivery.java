package com.letv.net.http;

import com.letv.net.exception.SaiException;

/**
 * Routes a request's result, error, cancellation or progress to its listener. Progress passes
 * current against maxLen, so 512 of 2048 is one quarter done.
 */
public interface ResponseDelivery {

    /**
     * 传递响应
     *
     * @param request
     * @param response
     */
    void postResponse(Request<?> request, Response<?> response);

    /**
     * 传递响应出错
     *
     * @param request
     * @param error
     */
    void postError(Request<?> request, SaiException error);

    /**
     * 取消
     *
     * @param request
     */
    void postCancel(final Request<?> request);

    /**
     * 进度
     *
     * @param request
     * @param current
     * @param maxLen
     */
    void postProgress(final Request<?> request, final long current, final long maxLen);
}

/*
 * Runs one request to its end, looping until it gets a usable response or the request's
 * RetryPolicy gives up. Each pass adds conditional headers from the request's cache entry, sends
 * through the HttpStack and reads the whole body. Then 2xx returns, 304 with a cache entry returns
 * the cached data, 4xx other than 401/403 throws at once, and 401/403, other statuses and IO
 * failures go to retry(), which either returns so the loop tries again or throws the error.
 */
package com.letv.net.http;

import com.letv.net.cache.Cache;
import com.letv.net.exception.AuthFailureError;
import com.letv.net.exception.ClientError;
import com.letv.net.exception.NoConnectionError;
import com.letv.net.exception.SaiException;
import com.letv.net.exception.ServerError;
import com.letv.net.exception.TimeoutError;
import com.letv.net.util.StreamUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

/**
 * Network 实现：经 HttpStack 发送请求，把状态码和 IO 异常转为 SaiException，按 RetryPolicy 重试。
 */
public class BasicNetwork implements Network {

    private final HttpStack mHttpStack;

    public BasicNetwork(HttpStack httpStack) {
        mHttpStack = httpStack;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws SaiException {
        // The loop leaves only by return or by an exception, so retry() has to throw at some point
        // for a failing request to end.
        while (true) {
            try {
                Map<String, String> headers = new HashMap<String, String>();
                Cache.Entry entry = request.getCacheEntry();
                if (entry != null) {
                    if (entry.etag != null) {
                        headers.put("If-None-Match", entry.etag);
                    }
                    if (entry.lastModified > 0) {
                        headers.put("If-Modified-Since", HttpHeaderParser.formatEpochAsDate(entry.lastModified));
                    }
                }
                HttpResponse httpResponse = mHttpStack.performRequest(request, headers);
                int statusCode = httpResponse.getStatusCode();
                // A 304 becomes the cached data only when a cache entry supplied the conditional
                // headers; without one it falls through to the else branch as a ServerError.
                if (statusCode == HttpURLConnection.HTTP_NOT_MODIFIED && entry != null) {
                    return new NetworkResponse(statusCode, entry.data, entry.responseHeaders, true);
                }
                InputStream content = httpResponse.getContent();
                // An empty array when the stack returned no body stream, so the response never
                // carries null data.
                byte[] data = new byte[0];
                if (content != null) {
                    try {
                        data = StreamUtil.getInputStreamBytes(content);
                    } finally {
                        StreamUtil.close(content);
                    }
                }
                NetworkResponse response = new NetworkResponse(statusCode, data, httpResponse.getHeaders(), false);
                if (statusCode >= 200 && statusCode < 300) {
                    return response;
                } else if (statusCode == 401 || statusCode == 403) {
                    // Unlike other 4xx, auth failures go through the retry policy; with maxRetries
                    // 0 this throws AuthFailureError on the first call.
                    request.getRetryPolicy().retry(new AuthFailureError(response));
                } else if (statusCode >= 400 && statusCode < 500) {
                    throw new ClientError(response);
                } else {
                    // Reached for 1xx, 3xx, 5xx, and 304 without a cache entry.
                    request.getRetryPolicy().retry(new ServerError(response));
                }
            } catch (SocketTimeoutException e) {
                // SocketTimeoutException is an IOException, so it has to be caught first to be
                // reported as a timeout rather than as a lost connection.
                request.getRetryPolicy().retry(new TimeoutError());
            } catch (IOException e) {
                request.getRetryPolicy().retry(new NoConnectionError(e));
            }
        }
    }
}

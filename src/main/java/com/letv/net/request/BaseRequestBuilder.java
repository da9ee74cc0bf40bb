/*
 * Fluent builder whose setters each store one value and return the builder for chaining. build
 * passes the URL through SaiUtil.fillUrl and hands the result to the subclass's createRequest,
 * which reads the stored params, options and listener.
 */
package com.letv.net.request;

import com.letv.net.request.http.HttpRequest;
import com.letv.net.util.SaiUtil;

/**
 * 请求构建：设置参数、配置、地址和回调，build 时相对地址补上 baseUrl
 */
public abstract class BaseRequestBuilder {

    protected RequestParams mRequestParams;
    protected RequestOptions mRequestOptions;
    protected OnResponseListener mCallBackListener;
    private String mUrl;

    public BaseRequestBuilder options(RequestOptions options) {
        mRequestOptions = options;
        return this;
    }

    public BaseRequestBuilder params(RequestParams params) {
        mRequestParams = params;
        return this;
    }

    public BaseRequestBuilder url(String url) {
        mUrl = url;
        return this;
    }

    public BaseRequestBuilder callBack(OnResponseListener listener) {
        mCallBackListener = listener;
        return this;
    }

    /**
     * Nothing is checked here: unset fields stay null and reach createRequest as null.
     */
    public HttpRequest build() {
        return createRequest(SaiUtil.fillUrl(mUrl));
    }

    protected abstract HttpRequest createRequest(String path);

    /**
     * 接口地址
     */
    public static class RestfulUrlBuilder {

        private String mUrl;

        public RestfulUrlBuilder url(String url) {
            mUrl = url;
            return this;
        }

        /**
         * Returns the stored URL unchanged, or null if url was never called.
         */
        public String build() {
            return mUrl;
        }
    }
}

/*
 * Supplies the HttpRequest the base builder needs, passing along the builder's params, options and
 * listener for a path.
 */
package com.letv.net.request;

import com.letv.net.request.http.HttpRequest;

/**
 * 构建请求 HttpRequest
 * 
 *
 */
public class RequestBuilder extends BaseRequestBuilder {

	@Override
	protected HttpRequest createRequest(String path) {
		return new HttpRequest(path, mRequestParams, mRequestOptions, mCallBackListener);
	}

}

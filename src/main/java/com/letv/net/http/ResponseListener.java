package com.letv.net.http;

import com.letv.net.exception.SaiException;

/**
 * 请求响应
 */
public interface ResponseListener<T> {

	/**
	 * 发送响应
	 * 
	 * @param response
	 */
	public void onResponse(T response);

	/**
	 * 出错
	 * 
	 * @param e
	 */
	public void onErrorResponse(SaiException e);

}

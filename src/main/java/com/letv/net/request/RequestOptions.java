/*
 * Mutable per-request settings: method code, timeout in milliseconds (60000 by default), cache
 * mode, cache key, protocol.
 */
package com.letv.net.request;

public class RequestOptions implements RequestInterface {

	/**
	 * 请求方式
	 */
	public int method = 0;

	/**
	 * 超时时间
	 * <P>
	 * 默认：60s
	 */
	public int timeOut = 60000;

	public int cacheModel = 0;

	/**
	 * 缓存Key
	 */
	public String cacheKey;

	public String protocol;

}

package com.letv.net.http;

import com.letv.net.exception.SaiException;

/**
 * Failures reach callers only as SaiException, the single checked exception this interface
 * declares.
 */
public interface Network {

	/**
	 * 执行请求
	 * 
	 * @param request
	 * @return 网络响应
	 * @throws SaiException
	 */
	public NetworkResponse performRequest(Request<?> request) throws SaiException;
}

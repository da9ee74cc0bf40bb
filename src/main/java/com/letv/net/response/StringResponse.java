/*
 * Returns the response bytes as text in the platform default charset.
 */
package com.letv.net.response;

/**
 * 返回字符串
 */
public class StringResponse extends ResponseParse{
	@Override
	public String parse(byte[] result) {
		return new String(result);
	}

}

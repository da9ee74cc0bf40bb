/*
 * Helpers that turn request exceptions into error messages and resolve relative URLs against the
 * configured base URL.
 */
package com.letv.net.util;

import com.letv.net.SaiNet;
import com.letv.net.exception.ErrorMessage;
import com.letv.net.exception.SaiException;

public class SaiUtil {

	public static ErrorMessage netRequestError(SaiException e) {
		ErrorMessage message = new ErrorMessage("NET_UNKNOW", "unknow");
		if (e != null){
			if(e.networkResponse != null){
				// With a network response the message is its HTTP status code; otherwise it is the
				// exception text.
				message.msg = "" + e.networkResponse.statusCode;			//错误码
			} else
				message.msg = e.getMessage();
		}
		return message;
	}

	/**
	 * 拼接网址
	 * 
	 * @param url
	 * @return
	 */
	public static String fillUrl(String url) {
		// Relative paths get the base URL prepended verbatim, with no separator added.
		if (!url.startsWith("http://")
				&& !url.startsWith("https://")) {
			url = String.format("%s%s", SaiNet.getNetConfig().getBaseUrl(), url);
		}
		return url;
	}
}

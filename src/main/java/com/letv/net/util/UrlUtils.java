/*
 * Parses a URL string into an Android Uri, mapping null to the Uri of an empty string.
 */
package com.letv.net.util;

import android.net.Uri;

/** 
 * URL处理工具类 
 *
 */
public class UrlUtils {

	/** 
	 * 将URL解析为Uri对象，null或空串时返回空Uri
	 */
	public static Uri parse(String url){
		if (url == null || "".equals(url)) {
			return Uri.parse("");
		}
		return Uri.parse(url);
	}
}

/*
 * Picks a parser from a sample value: null or String gives text, JSONObject gives JSON, anything
 * else converts to its runtime class.
 */
package com.letv.net.response;

import org.json.JSONObject;

/**
 * 
 * 处理返回
 *
 */
public class ResponseFactory {
	@SuppressWarnings("rawtypes")
	public static ResponseParse getResponse(Object clsOrJson){
		if(clsOrJson == null || clsOrJson instanceof String){
			return new StringResponse();
		}
		
		if(clsOrJson instanceof JSONObject){
			return new JsonResponse();
		}
		
		return new BeanResponse(clsOrJson.getClass());
	}

}

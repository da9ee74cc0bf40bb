/*
 * Parses the bytes, decoded in the default charset, as a JSONObject; text that isn't a valid
 * object yields null.
 */
package com.letv.net.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json返回
 */
public class JsonResponse extends ResponseParse{
	@Override
	public JSONObject parse(byte[] response) {
		JSONObject json;
		try {
			String str = new String(response);
			json = new JSONObject(str);
		} catch (JSONException e) {
			json = null;
		}
		return json;
	}

}

/*
 * Deprecated parameter map kept in insertion order and rendered through ObjectConvert as form text
 * or as JSON.
 */
package com.letv.net.http;

import com.letv.net.util.ObjectConvert;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

@Deprecated
public class HttpParams {
	private HashMap<String, Object> mParams;

	public HttpParams() {
		// LinkedHashMap keeps insertion order, so rendered output follows put order.
		mParams = new LinkedHashMap<String, Object>();
	}

	public void put(String k, Object v) {
		// A repeated key replaces the earlier value but keeps the key's original position.
		mParams.put(k, v);
	}

	public String getParams() {
		return ObjectConvert.map2Form(mParams);
	}

	public HashMap<String, Object> getMapParams() {
		// Returns the live map, so changes made through it show up in later getParams and toJson
		// output.
		return mParams;
	}
	
	public String toJson(){
		JSONObject j = ObjectConvert.map2Json(mParams);
		// A null conversion result gives an empty string rather than null.
		return j != null ? j.toString() : "";
	}
}

/*
 * Turns a path, parameters, options and listener into a request whose raw response bytes are
 * delivered to the listener, converted to the type that the listener's generic superclass
 * declares. Headers, body and content type come from the parameters when they are present,
 * otherwise from the base request. The sign is the MD5 hex of the URL plus, when there is a body,
 * the MD5 hex of the body; it is computed once and then cached.
 */
package com.letv.net.request.http;

import com.letv.net.http.HttpHeaderParser;
import com.letv.net.http.NetworkResponse;
import com.letv.net.http.Request;
import com.letv.net.http.Response;
import com.letv.net.request.OnResponseListener;
import com.letv.net.request.RequestOptions;
import com.letv.net.request.RequestParams;
import com.letv.net.security.hash.HashUtil;
import com.letv.net.util.ClassUtil;
import com.letv.net.util.HexUtil;
import com.letv.net.util.NetLogUtil;
import com.letv.net.util.ObjectConvert;

import java.util.Map;

public class HttpRequest extends Request<byte[]> {

	private RequestParams mRequestParams;

	public HttpRequest(String path, RequestParams requestParams, RequestOptions requestOptions, OnResponseListener responseListener) {
		super(path, requestOptions, responseListener);
		this.mRequestParams = requestParams;

		NetLogUtil.show("request url -> " + path);
	}

	@Override
	public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
		// Bytes stay raw here; conversion to the listener's type happens in deliverResponse.
		return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void deliverResponse(byte[] response) {
		if (mResponseListener != null) {
			String result = new String(response);
			NetLogUtil.show("response result -> " + result);

			// Reads type argument 0 of the listener's generic superclass. Null means none could be
			// read, for example for a listener that implements the interface directly, so the raw
			// string is passed.
			Class<?>[] clsArr = ClassUtil.getObjArgsCls(mResponseListener, 0);
			if (clsArr == null) {
				mResponseListener.onSuccess(result, result);
			}else if(clsArr.length == 2){
				// Two classes come from a parameterized argument, e.g. List<Foo> gives List and
				// Foo, and both go to the converter.
				mResponseListener.onSuccess(result, ObjectConvert.json2Object(result, clsArr[0], clsArr[1]));
			}else{
				// String or a subtype skips conversion.
				if(String.class.isAssignableFrom(clsArr[0])){
					mResponseListener.onSuccess(result, result);
				}else{
					mResponseListener.onSuccess(result, ObjectConvert.json2Object(result, clsArr[0]));
				}
			}
		}
	}

	@Override
	public Map<String, String> getHeaders() {
		return mRequestParams != null ? mRequestParams.getHeaders() : super.getHeaders();
	}

	@Override
	public byte[] getBody() {
		return mRequestParams != null ? mRequestParams.getBody() : null;
	}

	@Override
	public String getCacheKey() {
		return super.getCacheKey();
	}

	@Override
	public String getBodyContentType() {
		return mRequestParams != null && mRequestParams.getContentType() != null ? mRequestParams.getContentType() : super.getBodyContentType();
	}

	/**
	 * 获取sign：url的MD5，有body时再拼接body的MD5
	 *
	 * @return
	 */
	@Override
	public String getSign() {
		// Once set, later changes to the URL or body no longer alter the sign.
		if (mSign != null) {
			return mSign;
		}
		
		//hash url
		byte[] urlBytes = (getUrl()).getBytes();
		StringBuffer sb = new StringBuffer();
		sb.append(HexUtil.encode(HashUtil.getHash(HashUtil.MD5, urlBytes)));
		//hash body
		byte[] bodyByte = getBody();
		if (bodyByte != null) {
			sb.append(HexUtil.encode(HashUtil.getHash(HashUtil.MD5, bodyByte)));
		}
		mSign = sb.toString();
		NetLogUtil.i("request mSign: " + mSign);
		return mSign;
	}
	
	
}

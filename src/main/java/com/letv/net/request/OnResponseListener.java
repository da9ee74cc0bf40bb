/*
 * Request lifecycle callbacks: start, progress, success with raw and converted result, error, and
 * finish.
 */
package com.letv.net.request;

public interface OnResponseListener<T> {

	public void onSuccess(String json, T t);

	public void onError(String code, String msg);

	public void onPerStart();

	public void onFinish();

	public void onProgressChanged(long current, long total);
}

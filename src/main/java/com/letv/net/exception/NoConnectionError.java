/*
 * A NetworkError subtype, built with or without an underlying cause.
 */
package com.letv.net.exception;

public class NoConnectionError extends NetworkError {
	public NoConnectionError() {
		super();
	}

	public NoConnectionError(Throwable reason) {
		super(reason);
	}
}

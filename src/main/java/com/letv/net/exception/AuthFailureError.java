/*
 * Authentication failure as a SaiException, optionally wrapping a cause or carrying the
 * NetworkResponse.
 */
package com.letv.net.exception;

import com.letv.net.http.NetworkResponse;

public class AuthFailureError extends SaiException {

	public AuthFailureError() {
	}

	public AuthFailureError(Throwable cause) {
		super(cause);
	}

	public AuthFailureError(NetworkResponse response) {
		super(response);
	}

}

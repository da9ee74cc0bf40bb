/*
 * A ServerError subtype, so handlers catching ServerError also catch it; it may carry the
 * NetworkResponse.
 */
package com.letv.net.exception;

import com.letv.net.http.NetworkResponse;

public class ClientError extends ServerError {

    public ClientError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public ClientError() {
        super();
    }
}

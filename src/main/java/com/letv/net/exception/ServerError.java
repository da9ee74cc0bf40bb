/*
 * A SaiException that may carry the NetworkResponse; ClientError extends it.
 */
package com.letv.net.exception;

import com.letv.net.http.NetworkResponse;

public class ServerError extends SaiException {
    public ServerError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public ServerError() {
        super();
    }
}

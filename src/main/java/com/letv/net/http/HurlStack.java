/*
 * Sends one Request over HttpURLConnection and returns its status, headers and unread body stream.
 * For GET the request body goes into the query string; for other methods it is written as the
 * request body. Timeouts come from the request, the request's headers merge with BasicNetwork's
 * conditional ones, and the net config's SSL factory applies to HTTPS when one is set. IO failures
 * propagate to BasicNetwork, which retries or reports them.
 */
package com.letv.net.http;

import com.letv.net.SaiNet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * HttpURLConnection 实现的 HttpStack。GET 时表单拼在 url 后面，其余方式写入请求体。
 */
public class HurlStack implements HttpStack {

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> httpHeaders) throws IOException {
        String url = request.getUrl();
        byte[] body = request.getBody();
        boolean get = request.getMethod() == Request.Method.GET;
        if (get && body != null && body.length > 0) {
            // Example: url a/b?x=1 with body k=v becomes a/b?x=1&k=v, and url a/b becomes a/b?k=v.
            // The bytes are appended as UTF-8 text without further encoding.
            url += (url.contains("?") ? "&" : "?") + new String(body, "UTF-8");
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        SSLSocketFactory sslSocketFactory = SaiNet.getNetConfig().getSslSocketFactory();
        if (connection instanceof HttpsURLConnection && sslSocketFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }
        connection.setConnectTimeout(request.getTimeoutMs());
        connection.setReadTimeout(request.getTimeoutMs());
        // Keeps HttpURLConnection's own cache out, so revalidation goes only through the
        // conditional headers BasicNetwork adds.
        connection.setUseCaches(false);
        connection.setDoInput(true);

        Map<String, String> headers = new HashMap<String, String>(request.getHeaders());
        // Added after the copy, so a conditional header replaces a request header of the same
        // name.
        headers.putAll(httpHeaders);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.addRequestProperty(header.getKey(), header.getValue());
        }

        switch (request.getMethod()) {
            case Request.Method.GET:
                connection.setRequestMethod("GET");
                break;
            case Request.Method.PUT:
                connection.setRequestMethod("PUT");
                break;
            case Request.Method.DELETE:
                connection.setRequestMethod("DELETE");
                break;
            // Any method other than GET, PUT and DELETE is sent as POST.
            default:
                connection.setRequestMethod("POST");
        }
        // A GET never writes a body because it already went into the URL; a null body sends no
        // body and no Content-Type.
        if (!get && body != null) {
            connection.setDoOutput(true);
            connection.addRequestProperty(HEADER_CONTENT_TYPE, request.getBodyContentType());
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
        }

        // Sends the request if that has not happened yet; -1 means no valid HTTP status could be
        // read from the reply.
        int statusCode = connection.getResponseCode();
        if (statusCode == -1) {
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        Map<String, String> responseHeaders = new HashMap<String, String>();
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            // The null key holds the status line and is skipped; only the first value of a
            // repeated header is kept.
            if (header.getKey() != null && !header.getValue().isEmpty()) {
                responseHeaders.put(header.getKey(), header.getValue().get(0));
            }
        }
        InputStream content;
        try {
            // getInputStream throws for error statuses such as 404, so the error stream is used
            // instead; it can be null with no body, which BasicNetwork reads as empty data.
            content = connection.getInputStream();
        } catch (IOException e) {
            content = connection.getErrorStream();
        }
        return new HttpResponse(statusCode, responseHeaders, content);
    }
}

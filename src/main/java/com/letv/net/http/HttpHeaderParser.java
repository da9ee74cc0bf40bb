/*
 * Turns response headers into a Cache.Entry and converts between RFC 1123 header dates and epoch
 * milliseconds. A missing or unparsable date becomes 0, and BasicNetwork sends If-Modified-Since
 * only for a lastModified above 0.
 */
package com.letv.net.http;

import com.letv.net.cache.Cache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 由响应头生成缓存信息
 */
public class HttpHeaderParser {

    /**
     * 解析 Date、Cache-Control（max-age）、Expires、ETag、Last-Modified；no-cache/no-store 时返回 null
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        long serverDate = parseDateAsEpoch(headers.get("Date"));
        long expires = parseDateAsEpoch(headers.get("Expires"));
        long maxAge = -1;

        String cacheControl = headers.get("Cache-Control");
        if (cacheControl != null) {
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                // Either directive returns null at once, even when a max-age token came earlier in
                // the header.
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    try {
                        // A malformed value is ignored and leaves maxAge at -1, so Expires is used
                        // unless a later max-age token parses.
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (NumberFormatException e) {
                    }
                }
            }
        }

        long softExpire = 0;
        // max-age takes precedence over Expires. Example: max-age=60 gives now + 60000 ms; with no
        // max-age, Date 10:00:00 and Expires 10:05:00 give now + 300000 ms, the span measured
        // against the server's own Date so the device clock's offset does not matter.
        if (maxAge >= 0) {
            softExpire = now + maxAge * 1000;
        } else if (serverDate > 0 && expires >= serverDate) {
            softExpire = now + (expires - serverDate);
        }

        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = headers.get("ETag");
        entry.serverDate = serverDate;
        entry.lastModified = parseDateAsEpoch(headers.get("Last-Modified"));
        entry.softTtl = softExpire;
        // With no usable max-age or Expires, both softTtl and ttl stay 0.
        entry.ttl = softExpire;
        entry.responseHeaders = headers;
        return entry;
    }

    /**
     * RFC1123 日期转毫秒，无法解析返回 0
     */
    public static long parseDateAsEpoch(String date) {
        if (date == null) {
            return 0;
        }
        try {
            return rfc1123().parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 毫秒转 RFC1123 日期（If-Modified-Since）
     */
    public static String formatEpochAsDate(long epoch) {
        return rfc1123().format(new Date(epoch));
    }

    /**
     * A new format on each call, because SimpleDateFormat is not thread-safe and these static
     * methods can be called from several threads; Locale.US keeps day and month names in English.
     */
    private static SimpleDateFormat rfc1123() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }
}

/*
 * Conversion helpers between JSON text, Java objects, maps and URL-encoded forms. One shared Gson
 * instance serves both JSON parsers, and their failures are logged and returned as null instead of
 * thrown.
 */
package com.letv.net.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class ObjectConvert {

    /**
     * A Gson instance can be shared across threads, so one static instance serves every caller.
     */
    private static final Gson GSON = new Gson();

    /**
     * json 转对象，解析失败返回 null
     */
    public static <T> T json2Object(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            NetLogUtil.i("json2Object error: " + e);
            return null;
        }
    }

    /**
     * json 转泛型对象，如 List&lt;Bean&gt;，解析失败返回 null
     */
    public static Object json2Object(String json, Class<?> raw, Class<?> elem) {
        try {
            // getParameterized builds the type raw<elem>, for example List.class and Bean.class
            // give List<Bean>. This lets Gson create elements of that class instead of generic
            // maps.
            return GSON.fromJson(json, TypeToken.getParameterized(raw, elem).getType());
        } catch (Exception e) {
            NetLogUtil.i("json2Object error: " + e);
            return null;
        }
    }

    /**
     * 表单编码：k=v&amp;k2=v2，UTF-8 URL 编码，null 值发送空串
     */
    public static String map2Form(Map<String, ?> map) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                // A separator goes in before every entry except the first.
                if (sb.length() > 0) {
                    sb.append('&');
                }
                Object value = entry.getValue();
                // Example: a=\"x y\" and b=null give a=x+y&b=, since URLEncoder writes a space as
                // +.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(value == null ? "" : URLEncoder.encode(String.valueOf(value), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    /**
     * Map 转 JSONObject，出错返回 null
     */
    public static JSONObject map2Json(Map<String, ?> map) {
        try {
            return new JSONObject(map);
        } catch (Exception e) {
            return null;
        }
    }
}

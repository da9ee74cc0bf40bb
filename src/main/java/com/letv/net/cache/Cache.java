package com.letv.net.cache;

import java.util.Collections;
import java.util.Map;

/**
 * String-keyed response cache. Each Entry holds the body plus the HTTP validation data used to
 * reuse it.
 */
public interface Cache {

    /**
     * 缓存对象封装
     *
     */
    class Entry {

        /**
         * 响应数据
         */
        public byte[] data;
        /**
         * ETag
         */
        public String etag;
        /**
         * 服务器时间
         */
        public long serverDate;
        /**
         * 最后更新时间
         */
        public long lastModified;
        /**
         * 软过期时间
         */
        public long softTtl;
        /**
         * 缓存过期时间
         */
        public long ttl;
        /**
         * 响应头信息
         */
        public Map<String, String> responseHeaders = Collections.emptyMap();

        /**
         * 是否过期
         *
         * @return
         */
        public boolean isExpired() {
            // Hard expiry: the entry is expired once ttl, in epoch milliseconds, is earlier than
            // now. softTtl is not checked here.
            return this.ttl < System.currentTimeMillis();
        }
    }

    /**
     * 获取缓存信息
     *
     * @param key
     * @return
     */
    Entry get(String key);

    /**
     * 设置缓存信息
     *
     * @param key
     * @param entry
     */
    void put(String key, Entry entry);

    /**
     * 初始化
     */
    void initialize();

    /**
     * 设置过期，不删除缓存
     *
     * @param key
     * @param fullExpire
     */
    void invalidate(String key, boolean fullExpire);

    /**
     * 移除缓存
     *
     * @param key
     */
    void remove(String key);

    /**
     * 清空缓存
     */
    void clear();
}

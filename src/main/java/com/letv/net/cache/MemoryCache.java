/*
 * Keeps cache entries in a HashMap with no size limit and no eviction, so an entry stays until
 * remove or clear. Every access except the empty initialize is synchronized on the instance, so
 * several threads can share it.
 */
package com.letv.net.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * 内存中的响应缓存
 */
public class MemoryCache implements Cache {

    private final Map<String, Entry> mEntries = new HashMap<String, Entry>();

    @Override
    public synchronized Entry get(String key) {
        return mEntries.get(key);
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        mEntries.put(key, entry);
    }

    @Override
    public void initialize() {
    }

    @Override
    public synchronized void invalidate(String key, boolean fullExpire) {
        // Changes the stored entry in place, keeping it and its data in the map; an unknown key
        // does nothing.
        Entry entry = mEntries.get(key);
        if (entry != null) {
            entry.softTtl = 0;
            if (fullExpire) {
                entry.ttl = 0;
            }
        }
    }

    @Override
    public synchronized void remove(String key) {
        mEntries.remove(key);
    }

    @Override
    public synchronized void clear() {
        mEntries.clear();
    }
}

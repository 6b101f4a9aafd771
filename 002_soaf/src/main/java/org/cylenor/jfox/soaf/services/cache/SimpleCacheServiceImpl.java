/*
 * Keeps cached entries in one HashMap per instance, with each method passing straight to that map,
 * so none of them throws CacheServiceException.
 */
package org.cylenor.jfox.soaf.services.cache;

import java.util.HashMap;

import org.cylenor.jfox.soaf.exception.CacheServiceException;

/**
 * Simple implementation of cache service
 */
public class SimpleCacheServiceImpl implements SimpleCacheService {
    /**
     * HashMap accepts null keys and values, so a null from get can mean either a missing key or a
     * stored null.
     */
    private HashMap cache = new HashMap();

    public void clear() throws CacheServiceException {
        cache.clear();
    }

    public Object get(Object key) throws CacheServiceException {
        return cache.get(key);
    }

    public void put(Object key, Object obj) throws CacheServiceException {
        cache.put(key, obj);
    }

    public void remove(Object key) throws CacheServiceException {
        cache.remove(key);
    }

    public int size() {
        return cache.size();
    }
}

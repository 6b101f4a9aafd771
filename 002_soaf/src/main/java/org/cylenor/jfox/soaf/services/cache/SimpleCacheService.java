package org.cylenor.jfox.soaf.services.cache;

import org.cylenor.jfox.soaf.exception.CacheServiceException;

/**
 * simple cache service interface
 */
public interface SimpleCacheService {
    /**
     * method get
     *
     * @param key search key
     * @return object
     * @throws org.cylenor.jfox.soaf.exception.CacheServiceException
     */
    public Object get(Object key) throws CacheServiceException;

    /**
     * method to put an object into cache
     *
     * @param key key
     * @param obj object
     * @throws CacheServiceException exception
     */
    public void put(Object key, Object obj) throws CacheServiceException;

    /**
     * method to remove one object
     *
     * @param key key
     * @throws CacheServiceException exception
     */
    public void remove(Object key) throws CacheServiceException;

    /**
     * method to clear cache
     *
     * @throws CacheServiceException exception
     */
    public void clear() throws CacheServiceException;

    /**
     * get cache size
     *
     * @return number of cached entries
     */
    public int size();
}

package org.cylenor.jfox.soaf.exception;

/**
 * exception of cache service
 */
public class CacheServiceException extends ServiceException {
    /**
     * constructs with message
     *
     * @param message message
     */
    public CacheServiceException(String message) {
        // No cause is kept; only the message is passed on.
        super(message);
    }
}

package org.cylenor.jfox.soaf.exception;

import com.jenkov.mrpersister.itf.PersistenceException;

/**
 * exception of data access, carrying the failure that caused it
 */
public class DAOException extends PersistenceException {
    /**
     * constructs with nested throwable
     *
     * @param cause throwable
     */
    public DAOException(Throwable cause) {
        // The cause is kept, so callers can follow getCause down to the failure beneath.
        super(cause);
    }
}

/*
 * Stand-in for MrPersister, which no registry serves: written from the calls of this project.
 */
package com.jenkov.mrpersister.itf;

/**
 * Checked exception of every failed persistence operation.
 */
public class PersistenceException extends Exception {
    /**
     * constructs with message
     *
     * @param message message
     */
    public PersistenceException(String message) {
        super(message);
    }

    /**
     * constructs with nested throwable
     *
     * @param cause throwable
     */
    public PersistenceException(Throwable cause) {
        super(cause);
    }
}

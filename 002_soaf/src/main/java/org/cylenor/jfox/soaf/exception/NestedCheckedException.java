package org.cylenor.jfox.soaf.exception;

/**
 * base class of checked exceptions that carry a nested cause
 */
public class NestedCheckedException extends Exception {
    /**
     * constructs with message
     *
     * @param message message
     */
    protected NestedCheckedException(String message) {
        // Every constructor is protected, so only subclasses create instances.
        super(message);
    }

    /**
     * constructs with nested throwable
     *
     * @param cause throwable
     */
    protected NestedCheckedException(Throwable cause) {
        // The message becomes the cause's toString, or null when the cause is null.
        super(cause);
    }

    /**
     * constructs with message and nested throwable
     *
     * @param message message
     * @param cause throwable
     */
    protected NestedCheckedException(String message, Throwable cause) {
        super(message, cause);
    }
}

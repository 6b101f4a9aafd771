package org.cylenor.jfox.soaf.exception;

/**
 * base class of service exception
 */
public class ServiceException extends JFoxSOAFException {
    /**
     * constructs with message
     *
     * @param message message
     */
    protected ServiceException(String message) {
        // As with its parent, only subclasses and this package can construct it, and every
        // constructor passes its arguments straight through.
        super(message);
    }

    /**
     * constructs with nested throwable
     *
     * @param cause throwable
     */
    protected ServiceException(Throwable cause) {
        super(cause);
    }

    /**
     * constructs with message and nested throwable
     *
     * @param message message
     * @param cause throwable
     */
    protected ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}

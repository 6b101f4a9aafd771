package org.cylenor.jfox.soaf.exception;

/**
 * this is the base class of JFox-SOAF exception, all JFox SOAF exception should extends from this class.
 */
public class JFoxSOAFException extends NestedCheckedException {
    /**
     * constructs with message
     *
     * @param message message
     */
    protected JFoxSOAFException(String message) {
        // Constructors are protected, so only subclasses or classes in this package can create
        // one; each just forwards its arguments to the parent.
        super(message);
    }

    /**
     * constructs with nested throwable
     *
     * @param cause throwable
     */
    protected JFoxSOAFException(Throwable cause) {
        super(cause);
    }

    /**
     * constructs with message and nested throwable
     *
     * @param message message
     * @param cause throwable
     */
    protected JFoxSOAFException(String message, Throwable cause) {
        super(message, cause);
    }
}

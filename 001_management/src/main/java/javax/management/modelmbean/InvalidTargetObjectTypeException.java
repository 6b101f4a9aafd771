/*
 * Signals an invalid target object type; every constructor prefixes the message with the class
 * name, and the two-argument form writes the given exception's text into the message rather than
 * passing it on as a cause.
 */
package javax.management.modelmbean;

/**
 * <P>An <CODE>InvalidTargetObjectTypeException</CODE> signals an invalid
 * target object type.
 * </P>
 */
public class InvalidTargetObjectTypeException extends Exception {

    // Constructors ----------------------------------------------------------
    public InvalidTargetObjectTypeException()
    {
        super("InvalidTargetObjectTypeException: ");
    }

    public InvalidTargetObjectTypeException(String message)
    {
        // A null message is concatenated as the text "null".
        super("InvalidTargetObjectTypeException: "+message);
    }

    public InvalidTargetObjectTypeException(Exception e, String message)
    {
        // With e null nothing is appended; otherwise message "bad" becomes
        // "InvalidTargetObjectTypeException: bad", a newline and tab, " triggered by:", then
        // e.toString().
        super(("InvalidTargetObjectTypeException: "+
               message + (( e == null ) ? "" : "\n\t triggered by:" + e.toString())));
    }

}   // end class InvalidTargetObjectTypeException

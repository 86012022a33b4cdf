package com.telvenix.dci.sm.g11n.exception;

/** <p>
 * This is an subclass of a <code>java.lang.Exception</code>
 * <p>
 * This exception is thrown when any class intended to be globally sensitive
 * fails with the resource bundle key is misspelled - or - no such such key
 * exists.  This should be interpreted to mean the last substitution key
 * passed to the {@link G11nFactory}
 */
public class G11nMissingResourceException extends Exception
{
    /**
     * A copy of the message in a public field. It stays null when the no-argument constructor is
     * used.
     */
    public String reason;

    /* 
     * Constructor.
     */
    public G11nMissingResourceException()
    {
    }

    /* 
     * Constructor with a message associated.
     * @param reason
     */
    public G11nMissingResourceException(String reason)
    {
        super(reason);
        // Kept equal to getMessage() for this constructor.
        this.reason = reason;
    }
}

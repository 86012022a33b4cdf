package com.telvenix.dci.sm.g11n.exception;

/** <p>
 * This is a Dateks subclass of a <code>java.lang.Exception</code> 
 * <p>
 * This exception is thrown when any class intended to be globally sensitive
 * fails to find the property keyword that internationalized constraints should
 * be keyed from, but still needs to perform its operations.
 */
public class G11nMissingKeyException extends Exception
{
    /**
     * A copy of the message in a public field. It stays null when the no-argument constructor is
     * used.
     */
    public String reason;
    
    /** 
     * Constructor.
     */
    public G11nMissingKeyException()
    {
    }
    
    /** 
     * Constructor with a message associated.
     * 
     * @param reason
     */
    public G11nMissingKeyException(String reason)
    {
        super(reason);
        // Kept equal to getMessage() for this constructor.
        this.reason = reason;
    }
}

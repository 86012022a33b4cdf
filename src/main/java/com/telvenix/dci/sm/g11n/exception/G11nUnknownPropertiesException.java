package com.telvenix.dci.sm.g11n.exception;

/** <p>
 * This is an subclass of a <code>java.lang.Exception</code>
 * <p>
 * This exception is thrown when any class intended to be globally sensitive
 * fails because it is incorrectly passed - or - cannot find a <i>.properties/i> 
 * file identified in a property *key specified in a GregorianOptions or other 
 * object with a property key. If the key itself was missing during
 * creation of the containing object, the key should be structured 
 * {file_id.object_identifier}, e.g. GregorianDay1A1aToolTip.
 * <p>
 * If the object exists but the actual *GregorianDay#A#a16pmTableNode property
 * itself could not be found, in general that particular GregorianTime node may 
 * remain null.
 * <p>
 * This exception also takes the place of any other currently unforseen and
 * undesired behavior relating to the internationalization and localization
 * (enabling) properties of a class.
 */
public class G11nUnknownPropertiesException extends Exception
{
    /**
     * A copy of the message in a public field. It stays null when the no-argument constructor is
     * used, just as getMessage() does.
     */
    public String reason;

    /* 
     * Constructor.
     */
    public G11nUnknownPropertiesException()
    {
    }

    /* 
     * Constructor with a message associated.
     * @param reason
     */
    public G11nUnknownPropertiesException(String reason)
    {
        super(reason);
        // Set together with the superclass message, so both always hold the same text for this
        // constructor.
        this.reason = reason;
    }
}

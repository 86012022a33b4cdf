/*
 * Wraps a string message carrying an error report so callers can read its error fields by fixed
 * property names. Every getter passes its key to the base getString, which reads the wrapped
 * message directly, so a message must be set before any getter is called.
 */
package com.telvenix.dci.sm.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IStringMessage;

/**
 * This class wraps the <code>ErrorMessage</code>received from server
 *
 *
 */
@SuppressWarnings("serial")
public class ErrorMessageWrapper extends MessageWrapper implements IErrorMessageWrapper,IMessageWrapper,ISSU2000
{
    /**
     * Stores the given message reference through the base setter; no copy is made.
     */
    public ErrorMessageWrapper(IStringMessage aMessage)
    {
        super.setWrapperMessage(aMessage);
    }

    /**
     * Leaves the wrapped message null until setWrapperMessage or update is called, so
     * isValidMessage reports false until then.
     */
    public ErrorMessageWrapper() {

    }

    /*
     *  (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.wrappers.IErrorMessageWrapper#getErrorId()
     */
    public String getErrorId()
    {
        return super.getString("ErrorID");
    }

    /*
     *  (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.wrappers.IErrorMessageWrapper#getException()
     */
    public String getException()
    {
        return super.getString("Exception");
    }

    /*
     *  (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.wrappers.IErrorMessageWrapper#getErrorLocation()
     */
    public String getErrorLocation()
    {
        return super.getString("ErrorLocation");
    }

    /*
     *  (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.wrappers.IErrorMessageWrapper#getErrorLevel()
     */
    public String getErrorLevel()
    {
        return super.getString("ErrorLevel");
    }

    /*
     *  (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.wrappers.IErrorMessageWrapper#getAdditionalInfo()
     */
    public String getAdditionalInfo()
    {
        return super.getString("AdditionalInfo");
    }

    /*
     *  (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.wrappers.IErrorMessageWrapper#getOptionalInfo()
     */
    public String getOptionalInfo()
    {
        // Each getter's key is a literal string, so it must match the property name the message
        // holds.
        return super.getString("OptionalInfo");
    }

}

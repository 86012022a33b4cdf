/*
 * Builds error reports as messaging envelopes. createMessageEnvelope uses none of this message's
 * own entries. It makes a fresh "ErrorMessage" string message holding the five given fields and
 * wraps it in a new envelope addressed "ErrorCommand".
 */
package com.telvenix.dci.sm.messaging;

/**
 * The error message. The envelope it creates holds one "ErrorMessage" string message keyed as
 * ErrorHandler reads it.
 */
public class ErrorMessage extends StringMessage implements IErrorMessage
{
    public ErrorMessage(String aMessageID)
    {
        super(aMessageID);
    }

    public IMessageEnvelope createMessageEnvelope(String anErrorLocation, String anErrorID,
            String anException, String anAdditionalInfo, String anOptionalInfo)
    {
        IStringMessage lMessage = new StringMessage("ErrorMessage");
        lMessage.setString("ErrorLocation", anErrorLocation);
        lMessage.setString("ErrorID", anErrorID);
        lMessage.setString("Exception", anException);
        lMessage.setString("AdditionalInfo", anAdditionalInfo);
        lMessage.setString("OptionalInfo", anOptionalInfo);
        // Only the address is set; the return address stays unset.
        IMessageEnvelope lEnvelope = new MessageEnvelope("ErrorCommand");
        lEnvelope.addMessage(lMessage);
        return lEnvelope;
    }
}

/*
 * Contract for turning the five parts of an error into an envelope ready to send.
 */
package com.telvenix.dci.sm.messaging;

/**
 * An error report. createMessageEnvelope packs the error into an "ErrorMessage" string message
 * with the keys that ErrorHandler and ErrorMessageWrapper read.
 */
public interface IErrorMessage extends IStringMessage
{
    IMessageEnvelope createMessageEnvelope(String anErrorLocation, String anErrorID,
            String anException, String anAdditionalInfo, String anOptionalInfo);
}

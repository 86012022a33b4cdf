/*
 * Checks that ErrorHandler turns an ErrorMessage into the text it reports, by handing it a lambda
 * that captures the Response of the NotifyTL1ResponseMessage it delivers.
 */
package com.telvenix.dci.sm.context.impl;

import static org.junit.Assert.assertEquals;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;

import org.junit.Test;

public class ErrorHandlerTest
{
    @Test
    public void errorIdIsShownWithItsTextFromErrorProperties()
    {
        final String[] lShown = new String[1];
        // The one-slot array carries the text out of the lambda.
        ErrorHandler lHandler = new ErrorHandler(anEnvelope ->
            lShown[0] = ((IStringMessage) anEnvelope.getMessage("NotifyTL1ResponseMessage")).getString("Response"));
        IStringMessage lError = new StringMessage("ErrorMessage");
        lError.setString("ErrorID", "FileExists");
        lError.setString("ErrorLocation", "NewConnection::execute");
        lError.setString("ErrorLevel", "3");
        lError.setString("Exception", "Lab1");
        lHandler.displayErrorDialog(lError);
        // The expected text is the location, a colon and two spaces, then the FileExists text with
        // the Exception value filled in as the connection name.
        assertEquals("NewConnection::execute:  The connection Lab1 already exists.", lShown[0]);
    }
}

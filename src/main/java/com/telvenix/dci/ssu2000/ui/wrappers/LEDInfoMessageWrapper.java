package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * This class is a wrapper for the LEDInfoMessage
 * 
 * 
 */

public class LEDInfoMessageWrapper extends MessageWrapper implements IMessageWrapper {

    // The message id of the LEDInfoMessage
    private static final String MESSAGE_ID = "LEDInfoMessage";

    /** The message holding the data to be wrapped */
    private IStringMessage wrapperMessage = null;

    /**
     * Valid only when a message is set and its ID is LEDInfoMessage; a missing message counts as
     * invalid, not as an error.
     */
    @Override
    public boolean isValidMessage() {
        // Only if the message is the correct type can we consider it valid
        if (null != wrapperMessage && "LEDInfoMessage".equals(wrapperMessage.getMessageID()))
            return true;
        return false;
    }

    @Override
    public String getMessageID() {
        // Unlike isValidMessage, this and the getters below throw NullPointerException when no
        // message is set.
        return wrapperMessage.getMessageID();
    }

    /**
     * setMessageWrapper and setWrapperMessage both replace the same field.
     */
    public void setMessageWrapper(IStringMessage aMessage) {
        wrapperMessage = aMessage;
    }

    @Override
    public String getString(String toGet) {
        return wrapperMessage.getString(toGet);
    }

    @Override
    public String[] getStringArray(String toGet) {
        return wrapperMessage.getStringArray(toGet);
    }

    @Override
    public void setWrapperMessage(IStringMessage aMessage) {
        wrapperMessage = aMessage;

    }

    @Override
    public IStringMessage getWrapperMessage() {
        return wrapperMessage;
    }

}

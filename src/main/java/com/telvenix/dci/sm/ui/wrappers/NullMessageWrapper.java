package com.telvenix.dci.sm.ui.wrappers;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;

/**
 * This class implements null message object.
 *
 *
 */
@SuppressWarnings("serial")
public class NullMessageWrapper extends MessageWrapper
{
    // Generate a constant dummy string message for use with all Null Message Wrappers
    private static final IStringMessage dummyMessage = new StringMessage ("DummyMessage");
    /**
     * Constructor for NullMessageWrapper.
     */
    public  NullMessageWrapper()
    {
        // Every instance shares this one static message. A value set through any null wrapper is
        // seen by all of them.
        super.setWrapperMessage(dummyMessage);
    }

    /**
     * @return false, a null message wrapper is never valid.
     */
    public boolean isValidMessageWrapper()
    {
        // This is separate from isValidMessage, which returns true here because the dummy message
        // is never null.
        return false;
    }
}

/*
 * Wraps a single-user message, reading the user name, password and level from its own
 * IStringMessage field, because getString, getStringArray and getMessageID are overridden to go to
 * that field instead of the inherited storage. setWrapperMessage and setMessageWrapper both store
 * the message, and one of them must be called before any getter, since the getters dereference the
 * field without a null check.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class UserMessageWrapper extends MessageWrapper implements
                                                        IMessageWrapper
{
    private IStringMessage wrappedMessage = null;


    /**
     * Goes through the overridden getString, so it reads from wrappedMessage.
     */
    public String getUsername() {
        return getString("UserName");
    }


    public String getPassword() {
        return getString("UserPassword");
    }


    public String getLevel() {
        return getString("UserLevel");
    }


    public void setMessageWrapper(IStringMessage aMessage) {
        wrappedMessage = aMessage;
    }


    public String getMessageID() {
        return wrappedMessage.getMessageID();
    }


    public String getString(String toGet) {
        return wrappedMessage.getString(toGet);
    }


    public String[] getStringArray(String toGet) {
        return wrappedMessage.getStringArray(toGet);
    }


    public void setWrapperMessage(IStringMessage aMessage) {
            setMessageWrapper(aMessage);
    }
   
    public IStringMessage getWrapperMessage() {
            return wrappedMessage;
    }


    /**
     * Only a non-null message whose ID is "UserMessage" passes. The null check comes first, so
     * this never throws.
     */
    public boolean isValidMessage() {
        if( wrappedMessage != null &&
            "UserMessage".equals(getMessageID())){
                return true;
        }
        return false;
    }

}

/*
 * Reads a single user record (name, password and level) from a message held in its own field.
 * getString, getStringArray and getMessageID all delegate to that field, so setMessageWrapper or
 * setWrapperMessage must be called first or the getters throw NullPointerException.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class UserMessageWrapper extends MessageWrapper implements IMessageWrapper { 
    private IStringMessage wrappedMessage = null;
    
    public String getUsername() { return getString("UserName"); }
    public String getPassword() { return getString("UserPassword"); }
    public String getLevel() { return getString("UserLevel"); }
    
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

    /**
     * Only forwards to setMessageWrapper, so both setters replace the same reference.
     */
    public void setWrapperMessage(IStringMessage aMessage) {
        this.setMessageWrapper(aMessage);    
    }

    public IStringMessage getWrapperMessage() {
        return this.wrappedMessage;
    }

    /**
     * Accepts only a set message whose ID is exactly UserMessage. With no message set it returns
     * false before getMessageID is reached.
     */
    public boolean isValidMessage() {
        if ((this.wrappedMessage != null) && ("UserMessage".equals(getMessageID()))) {
            return true;
        } else {
            return false;
        }
    }
          

}

/*
 * Reads a user list message: user names, their levels and a security setting. It keeps its own
 * reference to the message and routes getString, getStringArray and getMessageID to it rather than
 * to inherited state. For that reason, setMessageWrapper or setWrapperMessage must be called
 * before any getter. getUsersAndLevels pairs the Users and Levels arrays by index into a map.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

import java.util.HashMap;
import java.util.Map;

public class UserListMessageWrapper extends MessageWrapper implements IMessageWrapper, IUserlistWrapper { 
    private IStringMessage wrappedMessage = null;
    
    public String []  getUsers() { return getStringArray("Users"); }
    public String   getSecurity() { return getString("Security"); }
    public String []  getLevels() { return getStringArray("Levels"); }
    
    /**
     * Collects the users and their levels into a map keyed by user name.
     */
    public Map getUsersAndLevels() {
        String[] lUsers = getUsers();
        String[] lLevels = getLevels();
       
        Map lResult = new HashMap();
        for(int i = 0; i < lUsers.length; i++) {
            // Null entries are skipped as well. A name that appears twice keeps the level of its
            // later entry, because put replaces the earlier value. For example, Users [u1, "", u2]
            // with Levels [1, 2, 3] gives {u1=1, u2=3}.
            if( lUsers[i] != null && !"".equals(lUsers[i])) { // skip empty user entries
                lResult.put(lUsers[i], lLevels[i]);
            }
        }
        
        return lResult;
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
        this.setMessageWrapper(aMessage);    
    }

    public IStringMessage getWrapperMessage() {
        return this.wrappedMessage;
    }

    /**
     * Returns false without throwing when no message is set, because the null test comes first.
     * Otherwise the message ID must equal UserListMessage exactly.
     */
    public boolean isValidMessage() {
        if ((this.wrappedMessage != null) && ("UserListMessage".equals(getMessageID()))) {
            return true;
        } else {
            return false;
        }
    }
          

}

package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.util.Map;

/**
 * UI wrapper specific to the TS3X50/TimeSync modules only.  Provides
 * transformation API from {@link com.telvenix.dci.sm.IMessage} to UI panel.
 */
public interface IUserlistWrapper extends IMessageWrapper
{
	String[] getUsers();
	String[] getLevels();
	
    /**
     * Raw Map from username to level, so callers must cast keys and values to String.
     */
    Map/*<String username, String level>*/ getUsersAndLevels();
    
    String getLogonUser();
    String getLogonSSHUser();
}

/*
 * This contract is what the dialog actions and commands use to load user fields and then trigger
 * mail calls such as delete, edit, new user and refresh.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.dialogs.NEUserInfoPanel;

public interface IUserMessageTransportCommand {
	
	/**
     * Mail the about to be deleted user
     *
     */
    public void mailDelete();
    public void mailRefresh();
    public void mailEdit();
    public void mailNewUser();
    
    public void setUserContents(NEUserInfoPanel panel);

    public String getUserName();
    public String getUserLevel();
    
    public void setUserName(String userName);
    public void setUserLevel(String userName);
    
    public String getCommSwRev();
    
    public void setCommSwRev(String revNumber);
    
    /**
     * Callers in this package pass the result on to verifiers as the logon name.
     */
    public String getLogonUser();
    
    public void setLogonUser(String logonuser);
        
}

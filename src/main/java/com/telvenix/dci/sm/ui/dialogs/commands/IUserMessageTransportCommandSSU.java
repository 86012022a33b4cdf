package com.telvenix.dci.sm.ui.dialogs.commands;

/**
 * Adds the disable, enable, unlock, security and temporary password messages.
 */
public interface IUserMessageTransportCommandSSU
    extends IUserMessageTransportCommand {
	
    public void mailDisableUser();
    public void mailEnableUser();
    public void mailUnlockUser();
    public void mailEditSecurity(); 
    
    /**
     * used by edit security dialog
     */
    public String getThreshold();
    public String getRecovery();
    public String getAging();
    
    /**
     * used by edit security dialog
     */    
    public void setThreshold(String aString);
    public void setRecovery(String aString);
    public void setAging(String aString);
    
    
    /**
     * Repeats the inherited logon user accessors with the same signatures.
     */
    public String getLogonUser();
    
    public void setLogonUser(String logonuser);
    
    /*
     * used to set a temporary password 
     */
    public void mailSetTempPwd();
}

/*
 * Extends the user transport contract with principal fields: contents loaded from a principal
 * panel, and a user type.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.dialogs.NEPrincipalInfoPanel;

public interface IUserMessageTransportCommandTP
    extends IUserMessageTransportCommand {
	
    public void setPrincipalContents(NEPrincipalInfoPanel panel);
    
    public String getUserType();
    
    public void setUserType(String type);
        
}

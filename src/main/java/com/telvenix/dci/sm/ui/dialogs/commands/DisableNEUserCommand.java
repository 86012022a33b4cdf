/*
 * Sends a disable for the user selected in the list: execute copies that row's name and level into
 * the SSU transport command, then calls mailDisableUser and mailRefresh.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

import javax.swing.JList;

/**
 * Command to issue a disable user command
 */
public class DisableNEUserCommand extends AbstractCommand
   implements IClickCommand {
  
    private IUserMessageTransportCommandSSU transportCommand = null;
    private JList userList;
            
    public DisableNEUserCommand(IUserMessageTransportCommandSSU aCommand, JList aList) {
        transportCommand = aCommand;    
        userList = aList;
    }
    
    /**
     * Execute method
     */
    public void execute(INodeProxy aProxy) {
       setContents();
       transportCommand.mailDisableUser();
       transportCommand.mailRefresh();
    }
    
    private void setContents(){
    	// The selected value must be a String[] of at least three entries, with the name at index
    	// 0 and the level at index 2; with no selection this cast yields null.
    	String[] lSelected = (String[])userList.getSelectedValue();
        transportCommand.setUserName(lSelected[0]);
        transportCommand.setUserLevel(lSelected[2]);
    }
    
    /**
     * Name of the selected user.
     */     
    public String getUserName() {
    
    	String[] lSelected = (String[])userList.getSelectedValue(); 
    	// Printed on every call, including the calls made from DisableNEUserAction.
    	System.out.println("DisableNEUserCommand USER NAME ^^^^^^^^ " + lSelected[0]); 	
        return lSelected[0];
    }

  public String getLogonName(){
    // The logon user comes from the transport command, not the list selection.
    String lSelected = transportCommand.getLogonUser();
    System.out.println("DisableNEUserCommand ^^^^^^^^ " + lSelected);
    return lSelected;
  }

}

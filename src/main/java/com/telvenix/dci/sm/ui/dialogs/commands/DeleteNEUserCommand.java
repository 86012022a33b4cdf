/*
 * Sends a delete for the user selected in the list: execute copies that row's name and level into
 * the transport command, then calls mailDelete and mailRefresh.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

import javax.swing.JList;

/**
 * Command to issue a delete user command
 */
public class DeleteNEUserCommand extends AbstractCommand
   implements IClickCommand 
{
	
	private IUserMessageTransportCommand transportCommand = null;
    private JList userList;
	
    public DeleteNEUserCommand(IUserMessageTransportCommand aCommand, JList aList) {
        transportCommand = aCommand;    
        userList = aList;
    }
    
    /**
     * Execute method
     */
    public void execute(INodeProxy aProxy) {
       setContents();
       transportCommand.mailDelete();
       transportCommand.mailRefresh();
    }
    
    private void setContents(){
    	// Needs a selected String[] row of at least three entries, with the name at index 0 and
    	// the level at index 2.
    	String[] lSelected = (String[])userList.getSelectedValue();
        transportCommand.setUserName(lSelected[0]);
        transportCommand.setUserLevel(lSelected[2]);
    }
    
    /**
     * Name of the selected user.
     */     
    public String getUserName() {
    	String[] lSelected = (String[])userList.getSelectedValue();
        return lSelected[0];
    }

  public String getLogonName(){
    // Comes from the transport command, not the list, and is also printed to standard output.
    String logonUser = transportCommand.getLogonUser();
    System.out.println("DeleteNEUserCommand^^^^^^^^ " + logonUser);
    return logonUser;
  }

}

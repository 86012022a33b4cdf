/*
 * Sends an enable for the user selected in the list: execute copies the row's name and level into
 * the SSU transport command, then calls mailEnableUser and mailRefresh.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

import javax.swing.JList;

/**
 * Command to issue an enable user command
 */
public class EnableNEUserCommand extends AbstractCommand
   implements IClickCommand {
  
    private IUserMessageTransportCommandSSU transportCommand = null;
    private JList userList;
            
    public EnableNEUserCommand(IUserMessageTransportCommandSSU aCommand, JList aList) {
        transportCommand = aCommand;    
        userList = aList;
    }
    
    /**
     * Execute method
     */
    public void execute(INodeProxy aProxy) {
       setContents();
       transportCommand.mailEnableUser();
       transportCommand.mailRefresh();
    }
    
    private void setContents(){
    	// Expects a selected String[] of at least three entries, with the name at index 0 and the
    	// level at index 2.
    	String[] lSelected = (String[])userList.getSelectedValue();
        transportCommand.setUserName(lSelected[0]);
        transportCommand.setUserLevel(lSelected[2]);
    }
    
    /**
     * Name of the selected user.
     */     
    public String getUserName() {
    	// Read at call time, so it reflects the current selection.
    	String[] lSelected = (String[])userList.getSelectedValue();
        return lSelected[0];
    }

}

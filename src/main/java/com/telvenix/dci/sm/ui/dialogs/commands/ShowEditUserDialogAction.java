/*
 * Opens the edit user dialog for the list selection. The selected name and level are copied into
 * the transport command. If there is a selection with a non-empty name, an EditNEUserDialog on
 * that command becomes the manager dialog's edit panel.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.dialogs.EditNEUserDialog;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JList;

/** 
 * Bring up the edit user dialog.
 */
public class ShowEditUserDialogAction extends AbstractAction {
    
    private IUserMessageTransportCommand transportCommand = null;
    private INodeView nodeView = null;
	private JList userList;
    
    public ShowEditUserDialogAction(String        aCommandName, 
    		INodeView         aNodeView, 
    		IUserMessageTransportCommand aCommand,
    		JList aList) {
        super(aCommandName);
        nodeView = aNodeView;
        transportCommand = aCommand;
        userList = aList;
    }
    
    public void actionPerformed(ActionEvent ae) {
    	// setContents runs before the null check, so with no selection it stores a null name and
    	// level 5, and the dialog is then skipped.
    	setContents();
    	if (userList.getSelectedValue() != null && !"".equals(transportCommand.getUserName())) {
    		IEditPanel lDialog = new EditNEUserDialog(nodeView, transportCommand);
    		nodeView.getManager().getDialog().setEditPanel(lDialog);
    	}
    }
    
    private void setContents(){
    	Object selectedObject = userList.getSelectedValue();
    	// Rows may be a String[] (name at 0, level at 2) or a bare String name.
    	if(selectedObject instanceof String[]){
	    	String[] lSelected = (String[])userList.getSelectedValue();
	        transportCommand.setUserName(lSelected[0]);
	        transportCommand.setUserLevel(lSelected[2]);
    	}else{
	    	// a plain name entry gets level "5"
	    	String lSelected = (String)userList.getSelectedValue();
	        transportCommand.setUserName(lSelected);
	        transportCommand.setUserLevel("5");    		
    	}
    }   
}

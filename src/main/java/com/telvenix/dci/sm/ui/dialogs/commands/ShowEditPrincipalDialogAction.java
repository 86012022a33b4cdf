/*
 * Opens the edit principal dialog for the row selected in the list. The row's name, level and type
 * are copied into the TP transport command, and an EditPrincipalDialog built on that command is
 * set as the manager dialog's edit panel.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.dialogs.EditPrincipalDialog;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JList;

/** 
 * Bring up the edit principal dialog.
 */
public class ShowEditPrincipalDialogAction extends AbstractAction {
    
    private IUserMessageTransportCommandTP transportCommand = null;
    private INodeView nodeView = null;
	private JList userList;
    
    public ShowEditPrincipalDialogAction(String        aCommandName, 
    		INodeView         aNodeView, 
    		IUserMessageTransportCommandTP aCommand,
    		JList aList) {
        super(aCommandName);
        nodeView = aNodeView;
        transportCommand = aCommand;
        userList = aList;
    }
    
    public void actionPerformed(ActionEvent ae) {
    	setContents();
    	if (!"".equals(transportCommand.getUserName())) {
    		IEditPanel lDialog = new EditPrincipalDialog(nodeView, transportCommand);
    		nodeView.getManager().getDialog().setEditPanel(lDialog);
    	}
    }
    
    private void setContents(){
    	String[] lSelected = (String[])userList.getSelectedValue();
        // Principal rows hold the level at index 1 and the type at index 3, unlike user rows where
        // the level is at index 2, so the row needs at least four entries.
        transportCommand.setUserName(lSelected[0]);
        transportCommand.setUserLevel(lSelected[1]);
        transportCommand.setUserType(lSelected[3]);
    }  
}

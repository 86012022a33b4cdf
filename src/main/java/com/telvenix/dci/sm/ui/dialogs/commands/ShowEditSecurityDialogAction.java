/*
 * Each click builds a new EditSecurityDialog on the SSU transport command and sets it as the edit
 * panel of the node view manager's dialog, without reading any list selection.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.dialogs.EditSecurityDialog;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** 
 * Bring up the edit security dialog.
 */
public class ShowEditSecurityDialogAction extends AbstractAction {
    
    private IUserMessageTransportCommandSSU transportCommand = null;
    private INodeView nodeView = null;
    
    public ShowEditSecurityDialogAction(String        aCommandName, 
    		INodeView         aNodeView, 
    		IUserMessageTransportCommandSSU aCommand) {
        super(aCommandName);
        nodeView = aNodeView;
        transportCommand = aCommand;
    }
    
    public void actionPerformed(ActionEvent ae) {
    	// The same transport command instance is passed to every dialog this action creates.
    	IEditPanel lDialog = new EditSecurityDialog(nodeView, transportCommand);
    	nodeView.getManager().getDialog().setEditPanel(lDialog);
    }    
}

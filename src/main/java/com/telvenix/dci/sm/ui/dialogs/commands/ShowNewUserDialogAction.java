/*
 * Each click builds a NewNEUserDialog on the transport command with the admin-only flag and sets
 * it as the edit panel of the node view manager's dialog.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.dialogs.NewNEUserDialog;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.THVerifierPanel;
import com.telvenix.dci.sm.ui.views.INodeView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** 
 * Bring up the new user dialog.
 */
public class ShowNewUserDialogAction extends AbstractAction {
    
    private IUserMessageTransportCommand transportCommand = null;
    private INodeView nodeView = null;
    /**
     * Static and shared by all instances of this class, so the last constructor call decides the
     * flag every instance uses.
     */
    static boolean adminOnly = false;
	public  THVerifierPanel verifierPanel;
    
    public ShowNewUserDialogAction(String        aCommandName, 
    		INodeView         aNodeView, 
    		IUserMessageTransportCommand aCommand,
    		boolean ladminOnly) {
        super(aCommandName);
        nodeView = aNodeView;
        transportCommand = aCommand;
        // Overwrites the value that earlier instances see as well.
        adminOnly = ladminOnly;
    }
    
    public void actionPerformed(ActionEvent ae) {
			IEditPanel lDialog = new NewNEUserDialog(nodeView, transportCommand, adminOnly);
			nodeView.getManager().getDialog().setEditPanel(lDialog);
    }
    
 
}

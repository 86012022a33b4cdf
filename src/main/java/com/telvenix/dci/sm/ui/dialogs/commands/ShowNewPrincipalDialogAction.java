/*
 * Each click builds a NewPrincipalDialog on the TP transport command with the admin-only flag and
 * sets it as the edit panel of the node view manager's dialog.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.dialogs.NewPrincipalDialog;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.THVerifierPanel;
import com.telvenix.dci.sm.ui.views.INodeView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** 
 * Bring up the new principal dialog.
 */
public class ShowNewPrincipalDialogAction extends AbstractAction {
    
    private IUserMessageTransportCommandTP transportCommand = null;
    private INodeView nodeView = null;
    /**
     * This field is static, so every instance shares it: the flag from the most recently
     * constructed action is the one all instances pass to the dialog.
     */
    static boolean adminOnly = false;
	public  THVerifierPanel verifierPanel;
    
    public ShowNewPrincipalDialogAction(String        aCommandName, 
    		INodeView         aNodeView, 
    		IUserMessageTransportCommandTP aCommand,
    		boolean ladminOnly) {
        super(aCommandName);
        nodeView = aNodeView;
        transportCommand = aCommand;
        adminOnly = ladminOnly;
    }
    
    public void actionPerformed(ActionEvent ae) {
			IEditPanel lDialog = new NewPrincipalDialog(nodeView, transportCommand, adminOnly);
			nodeView.getManager().getDialog().setEditPanel(lDialog);
    }
    
 
}

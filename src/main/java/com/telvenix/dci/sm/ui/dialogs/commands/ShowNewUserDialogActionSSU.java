/*
 * Chooses on each click by the isAdmin flag given at construction. An admin gets a NewNEUserDialog
 * set as the manager dialog's edit panel. Anyone else gets a fixed-text THVerifierPanel, sized 360
 * by 150 and set as its generic panel. Both flags are instance fields here, so unlike the non-SSU
 * action, instances do not share the admin-only value.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.dialogs.NewNEUserDialog;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.THVerifierPanel;
import com.telvenix.dci.sm.ui.views.INodeView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** 
 * Bring up the new user dialog for admins; others get a clearance notice.
 */
public class ShowNewUserDialogActionSSU extends AbstractAction {
    
    private IUserMessageTransportCommand transportCommand = null;
    private INodeView nodeView = null;
    boolean adminOnly = false;
    boolean lisAdmin = false;
	public  THVerifierPanel verifierPanel;
    
    public ShowNewUserDialogActionSSU(String        aCommandName, 
    		INodeView         aNodeView, 
    		IUserMessageTransportCommand aCommand,
    		boolean ladminOnly,
    		boolean isAdmin) {
        super(aCommandName);
        nodeView = aNodeView;
        transportCommand = aCommand;
        adminOnly = ladminOnly;
        lisAdmin = isAdmin;
    }
    
    public void actionPerformed(ActionEvent ae) {
    			if(lisAdmin) {
        		    System.out.println("$$$$$ Admin");
    		        IEditPanel lDialog = new NewNEUserDialog(nodeView, transportCommand, adminOnly);
		            nodeView.getManager().getDialog().setEditPanel(lDialog);
		        } else {
        		    System.out.println("######### Non Admin");
 		            // A new panel is built on each refused click and replaces the one kept in
 		            // verifierPanel, and this action is registered with its buttons.
 		            verifierPanel =
 		            new THVerifierPanel("ADD USER",
 		                                "YOU DO NOT HAVE CLEARANCE TO DO THAT",
 		                                nodeView);
 		           verifierPanel.addButtonListeners(this);
 		           verifierPanel.setSize(360, 150);
 		            nodeView.getManager().getDialog().setGenericPanel(verifierPanel);
		        }
    } 
 
}

/*
 * Action that opens NewRouteTableDialog for the node view, passing it the route-table transport
 * command and the caller's index list. The dialog is installed as the edit panel of the manager's
 * dialog.
 */
package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.dialogs.NewRouteTableDialog;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

/**
 * This class simply displays the NewRouteTableDialog to the user.
 */
public class ShowNewRouteTableDialogActionSSU extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private IRouteTableTransportMessageCommand transportCommand = null;   // The command that will be mailed.
    private INodeView nodeView = null;       // The node on which the menu request was made.
    /**
     * The constructor replaces this empty default with the caller's own list object, not a copy,
     * so the dialog sees later changes to it. A null argument leaves the field null.
     */
    private ArrayList<String> indexList = new ArrayList<String>();

    public ShowNewRouteTableDialogActionSSU(String aCommandName, INodeView aNodeView, IRouteTableTransportMessageCommand aCommand, ArrayList<String> index)
    {
        super(aCommandName);
        this.nodeView = aNodeView;
        this.transportCommand = aCommand;
        this.indexList = index;
    }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
    	IEditPanel lDialog = new NewRouteTableDialog(nodeView, transportCommand,  indexList);
  	    nodeView.getManager().getDialog().setEditPanel(lDialog);
    	 
    }
}

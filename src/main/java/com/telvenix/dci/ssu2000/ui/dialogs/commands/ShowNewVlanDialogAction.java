/*
 * Action that, on each click, builds a NewVlanTableDialog from the node view, the VLAN transport
 * command and the index list given at construction. The dialog is set as the edit panel of the
 * manager's dialog.
 */
package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.dialogs.NewVlanTableDialog;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JList;

/**
 * This class simply displays the NewVlanTableDialog to the user.
 */
public class ShowNewVlanDialogAction extends AbstractAction {

    private VlanTransportMessageCommand vlanCommand = null;   // The command that will be mailed.
    private JList vlanList;
    private INodeView nodeView = null;       // The node on which the menu request was made.
    /**
     * The constructor replaces this empty default with the caller's list reference, so the dialog
     * sees that list's current contents. A null argument leaves the field null.
     */
    private ArrayList<String> indexArray  = new ArrayList<String> ();
    
    public ShowNewVlanDialogAction(String aCommandName, INodeView aNodeView, VlanTransportMessageCommand aCommand, JList aList, ArrayList<String> index)
    {
        super(aCommandName);
        nodeView = aNodeView;
        this.vlanCommand = aCommand;
        this.vlanList = aList;
        this.indexArray = index;
    }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
    	IEditPanel lDialog = new NewVlanTableDialog(nodeView, vlanCommand,  indexArray);
    	  nodeView.getManager().getDialog().setEditPanel(lDialog);
    	 
    }
}

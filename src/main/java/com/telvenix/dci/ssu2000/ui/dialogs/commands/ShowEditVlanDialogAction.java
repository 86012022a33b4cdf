package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.dialogs.EditVlanDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JList;

/**
 * This class copies the selected VLAN row into the VLAN command and
 * displays the EditVlanDialog to the user.
 */
public class ShowEditVlanDialogAction extends AbstractAction {

    private VlanTransportMessageCommand vlanCommand = null;   // The command that will be mailed.
    private INodeView nodeView = null;       // The node on which the menu request was made.
    private JList vlanList;

    public ShowEditVlanDialogAction(String aCommandName, INodeView aNodeView, VlanTransportMessageCommand aCommand, JList aList) {
        super(aCommandName);
        nodeView = aNodeView;
        vlanCommand = aCommand;
	    vlanList = aList;

    }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
   	 // Runs before the check below, so the command is updated even when no dialog opens.
   	 setContents();
   	 
   	if  (vlanCommand.getVlanIndexConstant() != "" )
   	{
    	// The dialog receives the command already filled from the row.
    	IEditPanel lDialog = new EditVlanDialog(nodeView,  vlanCommand);
    	  nodeView.getManager().getDialog().setEditPanel(lDialog);
   	}
    }
    
    private void setContents()
    {
        // Copy the selected VLAN row into the transport command.
        String[] lSelected = (String[]) vlanList.getSelectedValue();
        // Needs a selected row of at least eight entries. Column 2 is not copied here.
        vlanCommand.setAid(lSelected[0]);
        vlanCommand.setIndex(lSelected[1]);
        vlanCommand.setId(lSelected[3]);
        vlanCommand.setPrty(lSelected[4]);
        vlanCommand.setipAddr(lSelected[5]);
        vlanCommand.setipMask(lSelected[6]);
        vlanCommand.setipGateway(lSelected[7]);
    }
}

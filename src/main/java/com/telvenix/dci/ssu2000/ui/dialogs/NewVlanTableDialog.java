/*
 * Embeds a NewVlanInfoDialog, built from the indexes already in use, inside an AbstractEditPanel.
 * Its OK button runs a CommitNewVlanDialogAction that receives the info panel, the transport
 * command and this dialog. Cancel and help use the base panel's standard actions.
 */
package com.telvenix.dci.ssu2000.ui.dialogs;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.CommitNewVlanDialogAction;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.VlanTransportMessageCommand;

import java.util.ArrayList;

import javax.swing.Action;

public class NewVlanTableDialog extends AbstractEditPanel
{
	INodeView nodeView = null;
    private NewVlanInfoDialog vlanInfo = null;
    
	private static final String TITLE = "Add PTP VLAN";	
	private static final String OK = "Ok";

    public NewVlanTableDialog(INodeView aNodeView, VlanTransportMessageCommand aCommand,
   		 					  ArrayList<String> index)
    {
		nodeView = aNodeView;

		vlanInfo = new NewVlanInfoDialog(nodeView, TITLE, index);
		// Built after vlanInfo exists, because the action is given the info panel whose values it
		// will read on commit.
		Action newVlanAction = new CommitNewVlanDialogAction(OK, vlanInfo, aCommand, this);
		
        super.setManager(nodeView.getManager());
        super.add(vlanInfo.getContentPane());
        super.setCancelButtonAction();
        super.setOKButtonAction(newVlanAction);
        super.setDialogHelpButtonAction();
    }

    /**
     * Left empty because the constructor already builds all content.
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aWrapper)
    {
    }
    
    public String getTitle()
    {
        return TITLE;
    }
}

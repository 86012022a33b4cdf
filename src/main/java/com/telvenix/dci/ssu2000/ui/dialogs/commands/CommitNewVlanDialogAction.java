package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.ssu2000.ui.dialogs.NewVlanInfoDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * This class implements the action to be performed when committing a
 * NEW VLAN item to the node.
 */
public class CommitNewVlanDialogAction extends AbstractAction
{
	private VlanTransportMessageCommand vlanCommand = null;
	private NewVlanInfoDialog vlanInfoPanel = null;
	private IEditPanel panelToClose = null;
    
    /**
     * Constructor. 
     * Hold onto the configuration panel, and the appropriate
     * transport command for later processing. 
     * 
     * @param commandName
     * @param aPanel
     * @param aCommand
     * @param aPanelToClose
     */
    public CommitNewVlanDialogAction(String commandName, 
    										NewVlanInfoDialog aPanel,
    										VlanTransportMessageCommand aCommand,
    										IEditPanel aPanelToClose)
    {
        super(commandName);
        vlanInfoPanel = aPanel;
        vlanCommand = aCommand;
        panelToClose = aPanelToClose;
    }
    
    /**
     * Actually perform the command. Set the VLAN data in the transport command,
     * mail it, and close down the configuration.
     * 
     * @param ae is the action event (generated upon customer dialog click)
     */
	@Override
	public void actionPerformed(ActionEvent ae)
	{
		//IP check
		if(!vlanInfoPanel.ipCheck()){
			return ;
		}
				
		// set data object parameters and mail it
		vlanCommand.setVlanContents(vlanInfoPanel);
		// Unlike the route table action, no refresh is mailed after a new VLAN is created.
		vlanCommand.mailNewVlan();
        // Half-second pause on the calling thread before hiding. An interrupt only shortens it.
        try {Thread.sleep(500);} catch(InterruptedException ie){}
		
		// close down the configuration
		panelToClose.hideDialog();
	}
}

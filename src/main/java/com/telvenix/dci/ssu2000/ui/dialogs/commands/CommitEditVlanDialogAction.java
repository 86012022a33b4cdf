package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.ssu2000.ui.dialogs.NewVlanInfoDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * This class implements the action to be performed when committing an
 * edited VLAN item to the node.
 * 
 */
@SuppressWarnings("serial")
public class CommitEditVlanDialogAction extends AbstractAction
{
	private VlanTransportMessageCommand transportCommand = null;
	private NewVlanInfoDialog vlanInfo = null;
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
    public CommitEditVlanDialogAction(String commandName, 
    		NewVlanInfoDialog aPanel,
    		VlanTransportMessageCommand aCommand,
    		IEditPanel aPanelToClose)
    {
        super(commandName);
        vlanInfo = aPanel;
        transportCommand = aCommand;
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
		// A failed IP check returns before anything is mailed, so the dialog stays open for
		// correction.
		if(!vlanInfo.ipCheck()){
			return ;
		}
	
		//Set the data object parameters and mail it
		transportCommand.setVlanContents(vlanInfo);
		transportCommand.mailEdit();
        // Waits half a second on the calling thread between mailing and hiding the dialog. An
        // interrupt only ends the wait early.
        try {Thread.sleep(500);} catch(InterruptedException ie){}		
		// close down the configuration dialog
		panelToClose.hideDialog();	

	}
}

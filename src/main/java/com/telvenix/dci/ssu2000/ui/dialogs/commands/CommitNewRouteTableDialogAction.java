package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.ssu2000.ui.dialogs.RouteTableInfoPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * This class implements the action to be performed when committing a
 * Route Table item to the node.
 */
public class CommitNewRouteTableDialogAction extends AbstractAction
{
	private static final long serialVersionUID = 1L;
	private IRouteTableTransportMessageCommand transportCommand = null;
	private RouteTableInfoPanel routeInfoPanel = null;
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
    public CommitNewRouteTableDialogAction(String commandName, 
    										RouteTableInfoPanel aPanel,
    										IRouteTableTransportMessageCommand aCommand,
    										IEditPanel aPanelToClose)
    {
        super(commandName);
        routeInfoPanel = aPanel;
        transportCommand = aCommand;
        panelToClose = aPanelToClose;
    }
    
    /**
     * Actually perform the command. Set the Route Table data in the transport command,
     * mail it, and close down the configuration.
     * 
     * @param ae is the action event (generated upon customer dialog click)
     */
	@Override
	public void actionPerformed(ActionEvent ae)
	{
		// A failed IP check returns before anything is mailed or refreshed, and the dialog stays
		// open.
		if(!routeInfoPanel.ipCheck()){
			return ;
		}
		
		// set data object parameters and mail it
		transportCommand.setTableContents(routeInfoPanel);
		// Mails the create using the panel values stored on the line above.
		transportCommand.mailNewTable();
		
		// give it some time, then refresh the table
		try {Thread.sleep(5000);} catch(InterruptedException ie){}
		// The refresh is mailed even if the five-second wait was interrupted. Both the wait and
		// the refresh happen before the dialog is hidden.
		transportCommand.mailRefresh();
		
		// close down the configuration
		panelToClose.hideDialog();
	}
}

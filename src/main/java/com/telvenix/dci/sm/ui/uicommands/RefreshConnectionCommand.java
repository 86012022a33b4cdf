package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IComponentBus;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

/**
 * Create a RefreshOpenConnection command and get the address of the src node
 * from the utility interface.
 */
public class RefreshConnectionCommand implements IExecuteCommand {
    private IComponentBus bus;
    private String address;
    private IInterfaceManager utility;

    /**
     * Create an RefreshConnectionCommand object. Get the ComponentBus from the
     * utility object.
     */
    public RefreshConnectionCommand(IInterfaceManager aUtil) {
        utility = aUtil;
        bus = aUtil.getBus();
        // The address is captured at construction, before the close, so the same address is
        // reopened. getConnection() must return a non-null view here.
        address = utility.getConnection().getAddress();
    }

    /**
     * Close the current connection and reopen it at the same address.
     */
    public void execute() {
        // The dialog is hidden and the action set to "RefreshConnection" before the connection is
        // closed.
        utility.getDialog().hide();
        utility.setAction("RefreshConnection");
        new CloseConnectionCommand(utility).execute();
        
        try
		{
			// A 500 ms pause between closing and reopening. An interrupt just ends the pause
			// early, and the interrupt status is not restored.
			Thread.sleep(500);
		}
		catch (InterruptedException ie)
		{
		}
		
        try {
           
        	new RefreshOpenConnectionCommand(utility, address).execute();
		} catch (Exception e) {
			/* Failures to reopen the connection are ignored. */
		}
    }
}

package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * This command executes the following Get messages (but not Inventory)
 * 1. BufferModuleStatusMessage
 * 2. BufferModuleAlarmConfigMessage
 *
 */
public class UI234131220000Command extends AbstractCommand implements IClickCommand, ISSU2000
{

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.uicommands.IUiCommand#execute()
	 */
	public void execute(INodeProxy aProxy) 
	{
		// Only status and alarm config are requested for this module. Neither inventory nor config
		// is sent from this command.
		String theAID = aProxy.getAddress();
		sendMessage(aProxy, "BufferModuleStatusMessage", theAID);
		sendMessage(aProxy, "BufferModuleAlarmConfigMessage", theAID);			
	}

}

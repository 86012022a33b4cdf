/*
 * Requests three LRU module messages when a node is clicked, all addressed with the proxy's
 * address as the AID. The requests and their order are the same as those sent by
 * UI234133010010Command.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * This command executes the following Get messages
 * 1. LRUModuleStatusMessage
 * 2. LRUModuleInventoryMessage
 * 3. LRUModuleConfigMessage
 *
 */
public class UI234133010000Command extends AbstractCommand implements IClickCommand, ISSU2000
{

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.uicommands.IUiCommand#execute()
	 */
	public void execute(INodeProxy aProxy) 
	{
		// The address is read once and reused for all three requests.
		String theAID = aProxy.getAddress();

		sendMessage(aProxy, "LRUModuleStatusMessage", theAID);  // UI234133010000
		sendMessage(aProxy, "LRUModuleInventoryMessage", theAID);
		sendMessage(aProxy, "LRUModuleConfigMessage", theAID);					
	}

}

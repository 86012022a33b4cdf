/*
 * Requests three E1 LRU module messages when a node is clicked, all addressed with the proxy's
 * address as the AID. No alarm config or port config request is made here.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * This command executes the following Get messages
 * 1. E1LRUModuleStatusMessage
 * 2. E1LRUModuleInventoryMessage
 * 3. E1LRUModuleConfigMessage
 *
 */
public class UI234133090010Command extends AbstractCommand implements IClickCommand, ISSU2000
{

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.uicommands.IUiCommand#execute()
	 */
	public void execute(INodeProxy aProxy) 
	{
		// The address is read once and reused for all three requests.
		String theAID = aProxy.getAddress();	
		sendMessage(aProxy, "E1LRUModuleStatusMessage", theAID);
		sendMessage(aProxy, "E1LRUModuleInventoryMessage", theAID);
		sendMessage(aProxy, "E1LRUModuleConfigMessage", theAID);					
	}
}

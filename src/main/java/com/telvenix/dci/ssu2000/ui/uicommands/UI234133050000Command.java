/*
 * Requests three JSW input module messages when a node is clicked, all addressed with the proxy's
 * address as the AID. No alarm config or port config request is made here.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * This command executes the following Get messages
 * 1. JSWInputModuleStatusMessage
 * 2. JSWInputModuleInventoryMessage
 * 3. JSWInputModuleConfigMessage
 *
 */
public class UI234133050000Command extends AbstractCommand implements IClickCommand, ISSU2000
{
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.uicommands.IUiCommand#execute()
	 */
	public void execute(INodeProxy aProxy) 
	{
		// The address is read once and reused for all three requests.
		String theAID = aProxy.getAddress();
		sendMessage(aProxy, "JSWInputModuleStatusMessage", theAID);
		sendMessage(aProxy, "JSWInputModuleInventoryMessage", theAID);
		sendMessage(aProxy, "JSWInputModuleConfigMessage", theAID);					
	}
}

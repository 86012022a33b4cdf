/*
 * Requests five E1 output messages when a node is clicked: four module-level messages, then the
 * port configuration. Each one goes through the inherited sendMessage with the proxy's address as
 * the AID. The class has no fields, so every execute call depends only on the proxy passed in.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * This command executes the following Get messages
 * 1. E1OutputModuleStatusMessage
 * 2. E1OutputModuleAlarmConfigMessage
 * 3. E1OutputModuleConfigMessage
 * 4. E1OutputModuleInventoryMessage
 * 5. E1OutputPortConfigMessage
 *
 */
public class UI234130180000Command extends AbstractCommand implements IClickCommand, ISSU2000
{

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.uicommands.IUiCommand#execute()
	 */
	public void execute(INodeProxy aProxy) 
	{
		// The module requests and the port request below all use this same proxy address as their
		// AID.
		String theAID = aProxy.getAddress();
		sendMessage(aProxy, "E1OutputModuleStatusMessage", theAID);
		sendMessage(aProxy, "E1OutputModuleAlarmConfigMessage", theAID);
		sendMessage(aProxy, "E1OutputModuleConfigMessage", theAID);
		sendMessage(aProxy, "E1OutputModuleInventoryMessage", theAID);
		sendMessage(aProxy, "E1OutputPortConfigMessage", theAID);					
	}

}

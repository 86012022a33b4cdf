/*
 * Requests five DS1 output messages when a node is clicked: four module-level messages, then the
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
 * 1. DS1OutputModuleStatusMessage
 * 2. DS1OutputModuleAlarmConfigMessage
 * 3. DS1OutputModuleConfigMessage
 * 4. DS1OutputModuleInventoryMessage
 * 5. DS1OutputPortConfigMessage
 *
 */
public class UI234130170000Command extends AbstractCommand implements IClickCommand, ISSU2000
{

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.uicommands.IUiCommand#execute()
	 */
	public void execute(INodeProxy aProxy) 
	{
		// The module requests and the port request below all use this same proxy address as their
		// AID.
		String theAID = aProxy.getAddress();
		sendMessage(aProxy, "DS1OutputModuleStatusMessage", theAID);
		sendMessage(aProxy, "DS1OutputModuleAlarmConfigMessage", theAID);
		sendMessage(aProxy, "DS1OutputModuleConfigMessage", theAID);
		sendMessage(aProxy, "DS1OutputModuleInventoryMessage", theAID);
		sendMessage(aProxy, "DS1OutputPortConfigMessage", theAID);			
	}

}

/*
 * Requests five OutputJSW messages when a node is clicked: status, inventory, alarm config and
 * module config, then the port configuration. Each one goes through the inherited sendMessage with
 * the proxy's address as the AID. The class has no fields, so every execute call depends only on
 * the proxy passed in.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * This command executes the following Get messages
 * 1. OutputJSWModuleStatusMessage
 * 2. OutputJSWModuleInventoryMessage
 * 3. OutputJSWModuleAlarmConfigMessage
 * 4. OutputJSWModuleConfigMessage
 * 5. OutputJSWPortConfigMessage
 *
 */
public class UI234133040000Command extends AbstractCommand implements IClickCommand, ISSU2000
{

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.uicommands.IUiCommand#execute()
	 */
	public void execute(INodeProxy aProxy) 
	{
		// The module requests and the port request all share this one AID.
		String theAID = aProxy.getAddress();

		sendMessage(aProxy, "OutputJSWModuleStatusMessage", theAID);
		sendMessage(aProxy, "OutputJSWModuleInventoryMessage", theAID);
		sendMessage(aProxy, "OutputJSWModuleAlarmConfigMessage", theAID);
		sendMessage(aProxy, "OutputJSWModuleConfigMessage", theAID);
		sendMessage(aProxy, "OutputJSWPortConfigMessage", theAID);				
	}

}

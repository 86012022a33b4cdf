/*
 * Requests five OutputE12048 messages when a node is clicked: status, inventory, alarm config and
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
 * 1. OutputE12048ModuleStatusMessage
 * 2. OutputE12048ModuleInventoryMessage
 * 3. OutputE12048ModuleAlarmConfigMessage
 * 4. OutputE12048ModuleConfigMessage
 * 5. OutputE12048PortConfigMessage
 *
 */
public class UI234132920000Command extends AbstractCommand implements IClickCommand, ISSU2000
{

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.uicommands.IUiCommand#execute()
	 */
	public void execute(INodeProxy aProxy) 
	{
		// The module requests and the port request all share this one AID.
		String theAID = aProxy.getAddress();
		
		sendMessage(aProxy, "OutputE12048ModuleStatusMessage", theAID);
		sendMessage(aProxy, "OutputE12048ModuleInventoryMessage", theAID);
		sendMessage(aProxy, "OutputE12048ModuleAlarmConfigMessage", theAID);
		sendMessage(aProxy, "OutputE12048ModuleConfigMessage", theAID);
		sendMessage(aProxy, "OutputE12048PortConfigMessage", theAID);	
	}

}

/*
 * Requests five CC output messages when a node is clicked: four module-level messages, then the
 * port configuration. Each one goes through the inherited sendMessage with the proxy's address as
 * the AID. No state is kept between calls.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * This command executes the following Get messages<br>
 * 1. CCOutputModuleAlarmConfigMessage<br>
 * 2. CCOutputModuleStatusMessage<br>
 * 3. CCOutputModuleInventoryMessage<br>
 * 4. CCOutputModuleConfigMessage<br>
 * 5. CCOutputPortConfigMessage<br>
 *
 */
public class UI234131580000Command extends AbstractCommand implements IClickCommand, ISSU2000
{

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.uicommands.IUiCommand#execute()
	 */
	public void execute(INodeProxy aProxy) 
	{
		// A single AID is reused for every request.
		String theAID = aProxy.getAddress();
		// Unlike the sibling output commands, this one sends the alarm config request first and
		// the status request second.
		sendMessage(aProxy, "CCOutputModuleAlarmConfigMessage", theAID);
		sendMessage(aProxy, "CCOutputModuleStatusMessage", theAID);
		sendMessage(aProxy, "CCOutputModuleInventoryMessage", theAID);
		sendMessage(aProxy, "CCOutputModuleConfigMessage", theAID);
		sendMessage(aProxy, "CCOutputPortConfigMessage", theAID);					
	}

}

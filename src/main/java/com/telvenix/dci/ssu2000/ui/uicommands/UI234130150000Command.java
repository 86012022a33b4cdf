/*
 * Requests four clock module messages when a node is clicked. Every request uses the same AID,
 * which is read once from the proxy address. The class keeps no state, so each execute call relies
 * only on the proxy it is given.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * This command executes the following Get messages
 * 1. ClockModuleStatusMessage
 * 2. ClockModuleAlarmConfigMessage
 * 3. ClockModuleConfigMessage
 * 4. ClockModuleInventoryMessage
 *
 */
public class UI234130150000Command extends AbstractCommand implements IClickCommand, ISSU2000
{

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.uicommands.IUiCommand#execute()
	 */
	public void execute(INodeProxy aProxy) 
	{
		// Reading the address once means all four requests below carry the same AID value.
		String theAID = aProxy.getAddress();
		super.sendMessage(aProxy, "ClockModuleStatusMessage", theAID);
		super.sendMessage(aProxy, "ClockModuleAlarmConfigMessage", theAID);
		super.sendMessage(aProxy, "ClockModuleConfigMessage", theAID);
		super.sendMessage(aProxy, "ClockModuleInventoryMessage", theAID);				
	}

}

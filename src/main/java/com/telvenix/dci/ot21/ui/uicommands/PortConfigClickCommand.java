/*
 * Sends a PortConfigMessage through the inherited sendMessage helper, with the clicked node's
 * address as the AID argument. Each click therefore targets only the node it came from.
 */
package com.telvenix.dci.ot21.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/** 
 * PortConfigClickCommand - requests the port configuration for the selected node.
 */
public class PortConfigClickCommand extends AbstractCommand
									implements IClickCommand
{
	public PortConfigClickCommand()
	{
		super();
	}

	public void execute(INodeProxy aProxy)
	{
		String theAID = aProxy.getAddress();
		super.sendMessage(aProxy, "PortConfigMessage", theAID);
	}
}

/*
 * Click command that sends a SystemStatusMessage request for the clicked node through the
 * inherited sendMessage helper, passing the node proxy's address as the AID argument.
 */
package com.telvenix.dci.ot21.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SystemStatusClickCommand extends AbstractCommand
			implements IClickCommand
{
	public SystemStatusClickCommand()
	{
		super();
	}

	public void execute(INodeProxy aProxy)
	{
		String theAID = aProxy.getAddress();
		super.sendMessage(aProxy, "SystemStatusMessage", theAID);
	}
}

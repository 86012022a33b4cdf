package com.telvenix.dci.prr10.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SystemStatusClickCommand extends AbstractCommand implements IClickCommand
{
	/**
	 * Executes the system status command
	 * 
	 * @param aProxy  a node proxy
	 */
	@Override
	public void execute(INodeProxy aProxy)
	{
		// Sends the same message as StatusCommand, with no node address attached.
		super.sendMessage(aProxy, "SystemStatusMessage");
	}

}

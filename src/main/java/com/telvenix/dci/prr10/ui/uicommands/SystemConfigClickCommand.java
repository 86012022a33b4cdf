package com.telvenix.dci.prr10.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SystemConfigClickCommand extends AbstractCommand implements IClickCommand
{
	/**
	 * Executes the system configuration command
	 * 
	 * @param aProxy  a node proxy
	 */
	@Override
	public void execute(INodeProxy aProxy)
	{
		// The two-argument sendMessage is used, so no node address goes with the request.
		super.sendMessage(aProxy, "SystemConfigMessage");
	}

}

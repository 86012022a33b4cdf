package com.telvenix.dci.prr10.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class StatusBarCommand extends AbstractCommand implements IClickCommand
{
	/**
	 * Executes the status bar command
	 * 
	 * @param aProxy  a node proxy
	 */
	@Override
	public void execute(INodeProxy aProxy)
	{
		aProxy.getAddress();
		// The request always carries "SYS", whichever node was clicked.
		super.sendMessage(aProxy, "StatusBarMessage", "SYS");
	}

}

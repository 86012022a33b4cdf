package com.telvenix.dci.prr10.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class OutputStatusClickCommand extends AbstractCommand implements IClickCommand
{
	/**
	 * Executes the output status command
	 * 
	 * @param aProxy  a node proxy
	 */
	@Override
	public void execute(INodeProxy aProxy)
	{
		// The clicked node's address is passed to sendMessage along with the output status message
		// name.
		String theAID = aProxy.getAddress() ;
		super.sendMessage(aProxy, "OutputStatusMessage", theAID) ;
	}

}

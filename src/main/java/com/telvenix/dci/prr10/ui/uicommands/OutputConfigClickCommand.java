package com.telvenix.dci.prr10.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class OutputConfigClickCommand extends AbstractCommand implements IClickCommand
{
	/**
	 * Executes the output configuration command
	 * 
	 * @param aProxy  a node proxy
	 */
	@Override
	public void execute(INodeProxy aProxy)
	{
		// The clicked node's address is passed to sendMessage along with the output configuration
		// message name.
		String theAID = aProxy.getAddress() ;
		super.sendMessage(aProxy, "OutputConfigMessage", theAID) ;
	}

}

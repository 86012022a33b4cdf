/*
 * Requests the oscillator configuration for the clicked node by sending an OscillatorConfigMessage
 * whose payload is the node's address, through the inherited sendMessage.
 */
package com.telvenix.dci.prr10.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class OscillatorConfigClickCommand extends AbstractCommand implements IClickCommand
{
	@Override
	public void execute(INodeProxy aProxy)
	{
		String theAID = aProxy.getAddress() ;
		super.sendMessage(aProxy, "OscillatorConfigMessage", theAID) ;
	}

}

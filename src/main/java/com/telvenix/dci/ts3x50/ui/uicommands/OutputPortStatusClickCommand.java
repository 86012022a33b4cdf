package com.telvenix.dci.ts3x50.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class OutputPortStatusClickCommand extends AbstractCommand implements
		IClickCommand {

	public OutputPortStatusClickCommand() {
	}

	/**
	 * Request the status of the output port at the proxy's address
	 */
	@Override
	public void execute(INodeProxy aProxy) {

		// The clicked node's address is itself the port AID, so only that one port is requested.
		String theAID = aProxy.getAddress();

		super.sendMessage(aProxy, "OutputPortStatusMessage", theAID);

	}

}

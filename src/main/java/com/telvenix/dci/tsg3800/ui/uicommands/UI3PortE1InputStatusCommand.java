/*
 * Sends an InputStatusMessage request for the clicked node, passing its address as the key to the
 * inherited sendMessage helper.
 */
package com.telvenix.dci.tsg3800.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class UI3PortE1InputStatusCommand extends AbstractCommand implements IClickCommand {

	public void execute(INodeProxy aProxy) {
		String theAID = aProxy.getAddress();
		super.sendMessage(aProxy, "InputStatusMessage", theAID); 
	}

}

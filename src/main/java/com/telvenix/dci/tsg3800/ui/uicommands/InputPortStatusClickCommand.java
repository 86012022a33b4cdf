/*
 * Handles a click on a node by sending an InputPortStatusMessage request, keyed by the node's own
 * address, through the inherited sendMessage helper.
 */
package com.telvenix.dci.tsg3800.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class InputPortStatusClickCommand extends AbstractCommand implements IClickCommand {

	public void execute(INodeProxy aProxy) {
		String theAID = aProxy.getAddress();
		super.sendMessage(aProxy, "InputPortStatusMessage", theAID); 
	}

}

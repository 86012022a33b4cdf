package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * Requests the comm module status for the selected node.
 */
public class CommModuleStatusCommand extends AbstractCommand implements
		IClickCommand, ISSU2000 {
	/**
	 * Called when the TreeNodeSelectionModel has firstly selected some new
	 * nodes.
	 * 
	 * @param aProxy
	 *            - The top selection proxy
	 */
	public void execute(INodeProxy aProxy) {
		// The node's own address is passed as the message argument, so the status request concerns
		// that node.
		String theAID = aProxy.getAddress();
		super.sendMessage(aProxy, "CommModuleStatusMessage", theAID);

	}
}

/*
 * Requests processor status when a node is clicked by sending a CpuStatusMessage keyed by the
 * node's address. The message goes through the inherited sendMessage helper.
 */
package com.telvenix.dci.tsg3800.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class UICPUStatusCommand extends AbstractCommand implements IClickCommand {

	/*
	 * (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.uicommands.IClickCommand#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy)
	 */
	public void execute(INodeProxy aProxy) {
		
		String theAID = aProxy.getAddress();
		
		super.sendMessage(aProxy, "CpuStatusMessage", theAID);

	}

}

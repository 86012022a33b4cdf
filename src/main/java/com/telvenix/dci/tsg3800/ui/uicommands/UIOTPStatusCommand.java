/*
 * On a click, sends an OutputStatusMessage request keyed by the clicked node's address, using the
 * inherited sendMessage helper.
 */
package com.telvenix.dci.tsg3800.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class UIOTPStatusCommand extends AbstractCommand implements IClickCommand {

	public void execute(INodeProxy aProxy) {
		String theAID = aProxy.getAddress();
		super.sendMessage(aProxy, "OutputStatusMessage", theAID); 
	}

}

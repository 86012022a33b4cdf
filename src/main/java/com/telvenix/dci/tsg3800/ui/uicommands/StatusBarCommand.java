/*
 * Requests status bar data by sending a StatusBarMessage for the fixed address "SYS", whatever
 * node was clicked.
 */
package com.telvenix.dci.tsg3800.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class StatusBarCommand extends AbstractCommand implements
		IClickCommand {

	/*
	 * (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.uicommands.IClickCommand#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy)
	 */
	public void execute(INodeProxy aProxy) {
		
		// The returned address is discarded and has no effect on the message.
		aProxy.getAddress();
		
		super.sendMessage(aProxy, "StatusBarMessage", "SYS");

	}

}

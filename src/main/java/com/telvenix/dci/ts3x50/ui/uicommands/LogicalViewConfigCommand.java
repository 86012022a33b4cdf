/*
 * Requests the logical view configuration for every entry by passing the message type and the AID
 * "ALL" to the inherited sendMessage.
 */
package com.telvenix.dci.ts3x50.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class LogicalViewConfigCommand extends AbstractCommand implements 
		IClickCommand {

	public LogicalViewConfigCommand() {
	}

	/**
	 * Request the logical view configuration for all entries
	 */
	@Override
	public void execute(INodeProxy aProxy) {

		aProxy.getAddress();

		super.sendMessage(aProxy, "LogicalViewConfigMessage", "ALL");

	}

}

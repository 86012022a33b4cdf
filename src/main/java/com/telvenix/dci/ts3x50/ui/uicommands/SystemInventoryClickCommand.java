/*
 * Requests the system inventory by passing only the SystemInventoryMessage type to the inherited
 * sendMessage, without an AID argument.
 */
package com.telvenix.dci.ts3x50.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SystemInventoryClickCommand extends AbstractCommand implements
		IClickCommand {

	public SystemInventoryClickCommand() {
	}

	/**
	 * Request the system inventory
	 */
	@Override
	public void execute(INodeProxy aProxy) {
		super.sendMessage(aProxy, "SystemInventoryMessage");
	}

}

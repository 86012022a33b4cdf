/*
 * Click command that sends a SystemInventoryMessage request through the base class overload that
 * takes only a message type.
 */
package com.telvenix.dci.timesource.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SystemInventoryClickCommand extends AbstractCommand implements
		IClickCommand {

	public void execute(INodeProxy aProxy) {
		super.sendMessage(aProxy, "SystemInventoryMessage");

	}

}

/*
 * Click command that sends a StatusBarMessage request with the fixed AID "SYS".
 */
package com.telvenix.dci.timesource.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class StatusBarCommand extends AbstractCommand implements IClickCommand {

	public StatusBarCommand() {
		super();
	}

	public void execute(INodeProxy aProxy) {
		aProxy.getAddress();
		super.sendMessage(aProxy, "StatusBarMessage", "SYS");
	}

}

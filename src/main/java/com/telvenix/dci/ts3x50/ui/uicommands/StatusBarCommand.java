/*
 * Requests status bar data for the whole system by passing StatusBarMessage and the AID "SYS" to
 * the inherited sendMessage.
 */
package com.telvenix.dci.ts3x50.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class StatusBarCommand extends AbstractCommand implements IClickCommand {

	public StatusBarCommand() {

	}

	/**
	 * Request the status bar data for the system
	 */
	@Override
	public void execute(INodeProxy aProxy) {
		aProxy.getAddress();

		super.sendMessage(aProxy, "StatusBarMessage", "SYS");

	}

}

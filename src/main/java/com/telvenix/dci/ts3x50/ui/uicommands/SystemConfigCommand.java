/*
 * Requests the system configuration by passing only the SystemConfigMessage type to the inherited
 * sendMessage, without an AID argument.
 */
package com.telvenix.dci.ts3x50.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SystemConfigCommand extends AbstractCommand implements
		IClickCommand, ITIMEHUB5500 {

	public SystemConfigCommand() {
	}

	/**
	 * Request the system configuration
	 */
	@Override
	public void execute(INodeProxy aProxy) {
		super.sendMessage(aProxy, "SystemConfigMessage");
	}

}

/*
 * Click command that sends a SystemConfigMessage request through the base class overload that
 * takes only a message type, so no AID is supplied here.
 */
package com.telvenix.dci.timesource.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SystemConfigCommand extends AbstractCommand implements
		IClickCommand, ITIMEHUB5500 {

	public SystemConfigCommand() {
		super();
	}

	public void execute(INodeProxy aProxy) {
		super.sendMessage(aProxy, "SystemConfigMessage");
	}

}

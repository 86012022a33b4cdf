/*
 * Click command that passes the inherited sendMessage only the proxy and the type
 * SystemStatusMessage, with no AID argument.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class StatusCommand extends AbstractCommand
		implements IClickCommand, ITIMEHUB5500 {

	public void execute(INodeProxy aProxy) {
		super.sendMessage(aProxy, "SystemStatusMessage");
	}
}

/*
 * On a click, sends a SystemInventoryMessage request through the inherited two-argument
 * sendMessage, which takes no node address.
 */
package com.telvenix.dci.tsg3800.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SystemInventoryClickCommand extends AbstractCommand implements IClickCommand{

	public void execute(INodeProxy aProxy) {
		
		super.sendMessage(aProxy, "SystemInventoryMessage");

	}

}

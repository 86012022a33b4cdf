/*
 * Sends a StatusBarMessage through the inherited sendMessage helper with the fixed argument SYS,
 * so the request does not depend on which node was clicked.
 */
package com.telvenix.dci.ot21.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class StatusBarCommand extends AbstractCommand
	implements IClickCommand
{
	public StatusBarCommand()
	{
		super();
	}

	public void execute(INodeProxy aProxy)
	{
		aProxy.getAddress();
		super.sendMessage(aProxy, "StatusBarMessage", "SYS");
	}
}

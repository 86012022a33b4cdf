/*
 * Click command that sends a SystemInventoryMessage request through the inherited sendMessage
 * helper, with no address argument.
 */
package com.telvenix.dci.ot21.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SystemInventoryClickCommand extends AbstractCommand
			implements IClickCommand
{
	public SystemInventoryClickCommand()
	{
		super();
	}

	public void execute(INodeProxy aProxy)
	{
		super.sendMessage(aProxy, "SystemInventoryMessage");
	}
}

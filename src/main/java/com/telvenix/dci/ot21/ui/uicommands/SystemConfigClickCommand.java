/*
 * Click command that sends a SystemConfigMessage request through the inherited sendMessage helper,
 * with no address argument.
 */
package com.telvenix.dci.ot21.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SystemConfigClickCommand extends AbstractCommand
			implements IClickCommand
{
	public SystemConfigClickCommand()
	{
		super();
	}

	public void execute(INodeProxy aProxy)
	{
		super.sendMessage(aProxy, "SystemConfigMessage");
	}
}

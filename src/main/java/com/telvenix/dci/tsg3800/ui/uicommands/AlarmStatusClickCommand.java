/*
 * On click, asks for LogicalViewAlarmMessage through the proxy, always addressed to SYS rather
 * than to the clicked node's address.
 */
package com.telvenix.dci.tsg3800.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class AlarmStatusClickCommand extends AbstractCommand implements IClickCommand
{
	public void execute(INodeProxy aProxy)
	{
		String theAID = aProxy.getAddress();

		super.sendMessage(aProxy, "LogicalViewAlarmMessage", "SYS");
	}
}

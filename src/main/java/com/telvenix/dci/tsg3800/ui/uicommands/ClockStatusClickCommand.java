/*
 * On click, sends ClockStatusMessage through the base command's sendMessage, using the clicked
 * proxy's own address as the AID.
 */
package com.telvenix.dci.tsg3800.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class ClockStatusClickCommand extends AbstractCommand implements IClickCommand
{
	public void execute(INodeProxy aProxy)
	{
		String theAID = aProxy.getAddress();

		super.sendMessage(aProxy, "ClockStatusMessage", theAID);
	}
}

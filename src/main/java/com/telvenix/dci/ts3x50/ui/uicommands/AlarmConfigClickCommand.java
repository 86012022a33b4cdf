/*
 * Click command that, when executed for a node proxy, builds a StringMessage named AlarmConfig and
 * hands it to the inherited sendMessage for delivery.
 */
package com.telvenix.dci.ts3x50.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class AlarmConfigClickCommand extends AbstractCommand implements IClickCommand
{
	/** 
	 * Send the AlarmConfig message for the proxy's node
	 */
	public void execute(INodeProxy aProxy)
	{
		IStringMessage lMessage = new StringMessage("AlarmConfig");
		
		// The same name goes in as the label, and routing is left to AbstractCommand.
		super.sendMessage(aProxy, "AlarmConfig", lMessage);
	}
}

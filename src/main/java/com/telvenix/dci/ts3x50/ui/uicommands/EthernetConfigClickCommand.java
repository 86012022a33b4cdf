/*
 * Click command that, when executed for a node proxy, builds a StringMessage named EthernetConfig
 * and hands it to the inherited sendMessage for delivery.
 */
package com.telvenix.dci.ts3x50.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class EthernetConfigClickCommand extends AbstractCommand implements IClickCommand
{
	/** 
	 * Send the EthernetConfig message for the proxy's node
	 */
	public void execute(INodeProxy aProxy)
	{
		aProxy.getAddress();
		IStringMessage lMessage = new StringMessage("EthernetConfig");
		
		// The name is passed twice, as the label and inside the message, and delivery to the
		// proxy's node is left to AbstractCommand.
		super.sendMessage(aProxy, "EthernetConfig", lMessage);
	}
}

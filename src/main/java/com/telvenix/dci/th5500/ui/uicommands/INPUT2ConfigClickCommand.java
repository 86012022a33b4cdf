/*
 * Sends an empty "Input2Config" string message for the clicked node through
 * AbstractCommand.sendMessage; the constructor does nothing.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class INPUT2ConfigClickCommand extends AbstractCommand implements IClickCommand 
{
	public INPUT2ConfigClickCommand() 
	{
		
	}

	@Override
	public void execute(INodeProxy aProxy) 
	{
		// The message name and the send key are the same string.
		IStringMessage lMessage = new StringMessage("Input2Config");
		super.sendMessage(aProxy, "Input2Config", lMessage);	
	}	
}

/*
 * On a click, sends a newly built "AdvancedFunctionsMessage" string message for the clicked node
 * proxy under the name "AdvancedFunctions", using the base class sendMessage.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/************************************************************************************************************************************
 * to display advanced functions such as fw details etc
 * 
 ***********************************************************************************************************************************/
public class AdvancedFunctionsCommand   extends AbstractCommand implements IClickCommand{	

	@Override
	public void execute(INodeProxy aProxy) {
		IStringMessage lMessage = new StringMessage("AdvancedFunctionsMessage");

		// A fresh message is built on every execute, so the command keeps no state between clicks.
		super.sendMessage(aProxy, "AdvancedFunctions", lMessage);
	}
	
}

/*
 * Click command that sends a "GetCurrentUsersMessage" string message through the base class's
 * sendMessage under the label "GetCurrentUsers"; the message name and the label differ.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class CurrentUsersCommand extends AbstractCommand implements IClickCommand{

	@Override
	public void execute(INodeProxy aProxy) {

		IStringMessage lMessage = new StringMessage("GetCurrentUsersMessage");
		sendMessage(aProxy, "GetCurrentUsers", lMessage);
	}

}

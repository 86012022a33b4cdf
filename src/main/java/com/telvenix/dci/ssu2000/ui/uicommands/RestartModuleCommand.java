/*
 * Asks for a restart of the module at the clicked proxy's address by sending a "RestartModule"
 * envelope through the base class's sendMessage.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class RestartModuleCommand extends AbstractCommand implements IClickCommand {

	@Override
	public void execute(INodeProxy aProxy) {
		String lAID = aProxy.getAddress();
		// A null or empty address is replaced by "ALL", so the message never carries a blank AID.
		if (lAID == null || "".equals(lAID))
			lAID = "ALL";
		IStringMessage lMessage = new StringMessage(MESSAGE_ID);
		lMessage.setString("AID", lAID);
		super.sendMessage(aProxy, ENVELOPE_ID, lMessage);
	}

	private final static String ENVELOPE_ID = "RestartModule";
	private final static String MESSAGE_ID = "RestartModuleMessage";

}

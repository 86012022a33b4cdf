/*
 * Sends six NTP output requests through the inherited sendMessage, each with the proxy address as
 * the AID. It then builds a separate route-table envelope, mails it through the manager's router,
 * and finally hides the manager's dialog.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * This command executes the following Get messages
 * 1. NtpOutputModuleStatusMessage
 * 2. NtpOutputPortConfigMessage
 * 3. NtpOutputModuleAlarmConfigMessage
 * 4. NtpOutputModuleConfigMessage
 * 5. NtpOutputModuleInventoryMessage
 * 6. NtpOutputPingMessage
 * <p>
 * It then requests the route tables and hides the manager's dialog.
 *
 */
public class UI234133250000Command extends AbstractCommand implements IClickCommand, ISSU2000
{

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.uicommands.IUiCommand#execute()
	 */
	public void execute(INodeProxy aProxy) 
	{
		// This one AID is used for all six sendMessage requests.
		String theAID = aProxy.getAddress();
	
		sendMessage(aProxy, "NtpOutputModuleStatusMessage", theAID);
		sendMessage(aProxy, "NtpOutputPortConfigMessage", theAID);
		sendMessage(aProxy, "NtpOutputModuleAlarmConfigMessage", theAID);
		sendMessage(aProxy, "NtpOutputModuleConfigMessage", theAID);
		sendMessage(aProxy, "NtpOutputModuleInventoryMessage", theAID);
		sendMessage(aProxy, "NtpOutputPingMessage", theAID);
		
		// Unlike the six requests above, this envelope is built directly and carries no AID
		// payload. It is handed straight to the manager's router instead of going through
		// sendMessage.
		IMessageEnvelope lEnvelope = new MessageEnvelope("ListRouteTables");
		// The return address is set to the proxy address, the same value as theAID.
		lEnvelope.setReturnAddress(aProxy.getAddress());
		aProxy.getManager().getRouter().mailEnvelope(lEnvelope);
		
		// Hiding the dialog is the last step, so it happens only after every request above has
		// been handed off.
		aProxy.getManager().getDialog().hideDialog();		
	}

}

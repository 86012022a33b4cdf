/*
 * Requests eight PTP output messages when a node is clicked. Alongside the module status, alarm
 * config, config and inventory requests, it also asks for port status, a ping, the client list and
 * the VLAN status. Every request goes through the inherited sendMessage with the proxy's address
 * as the AID, and no state is kept between calls.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * This command executes the following Get messages
 * 1. PtpOutputModuleStatusMessage
 * 2. PtpOutputPortStatusMessage
 * 3. PtpOutputModuleAlarmConfigMessage
 * 4. PtpOutputModuleConfigMessage
 * 5. PtpOutputModuleInventoryMessage
 * 6. PtpOutputPingMessage
 * 7. PtpClientListMessage
 * 8. PtpVlanStatusMessage
 *
 */
public class UI234133251001Command extends AbstractCommand implements IClickCommand, ISSU2000
{

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.uicommands.IUiCommand#execute()
	 */
	public void execute(INodeProxy aProxy) 
	{
		// All eight requests below share this single AID read from the proxy.
		String theAID = aProxy.getAddress();
		sendMessage(aProxy, "PtpOutputModuleStatusMessage", theAID);
		// This file requests port status, where the NTP variant requests port config.
		sendMessage(aProxy, "PtpOutputPortStatusMessage", theAID);
		sendMessage(aProxy, "PtpOutputModuleAlarmConfigMessage", theAID);
		sendMessage(aProxy, "PtpOutputModuleConfigMessage", theAID);
		sendMessage(aProxy, "PtpOutputModuleInventoryMessage", theAID);
		sendMessage(aProxy, "PtpOutputPingMessage", theAID);
		sendMessage(aProxy, "PtpClientListMessage", theAID);
		sendMessage(aProxy, "PtpVlanStatusMessage", theAID);
	}
}

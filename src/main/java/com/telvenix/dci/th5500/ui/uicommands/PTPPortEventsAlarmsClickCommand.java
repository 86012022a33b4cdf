/*
 * Click command that passes the inherited sendMessage the message type PtpEventsAlarmsMessage and
 * the clicked node's address as the AID. The constructor only calls the superclass constructor.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * Command that gets events and alarms for Port
 **/
public class PTPPortEventsAlarmsClickCommand extends
		AbstractCommand implements
		IClickCommand {

	public PTPPortEventsAlarmsClickCommand() {
		super();
	}

	public void execute(INodeProxy aProxy) {
		String theAID = aProxy.getAddress();
		super.sendMessage(aProxy, "PtpEventsAlarmsMessage", theAID);
	}

}

/*
 * Click command that sends a GPSAntennaMessage request through the base class, using the clicked
 * node's address as the AID.
 */
package com.telvenix.dci.timesource.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class GpsAntennaClickCommand extends AbstractCommand implements
		IClickCommand {

	public void execute(INodeProxy aProxy) {
		String theAID = aProxy.getAddress();
		super.sendMessage(aProxy, "GPSAntennaMessage", theAID);
	}

}

package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * Command used to request existing NTP configuration.
 */
public class NTPCommand extends AbstractCommand implements IClickCommand, ISSU2000 {
	/**
	 * Constructor for NTPCommand.
	 */
	public NTPCommand() {
		// Sends a bare NTPConfigMessage for the selected proxy. Unlike the Refresh commands, no
		// AID parameter is attached.
		super();
	}

	/**
	 * Send the request.
	 * 
	 * @param aProxy
	 *            INodeProxy - the currently selected proxy.
	 */
	@Override
	public void execute(INodeProxy aProxy) {
		super.sendMessage(aProxy, "NTPConfigMessage");
	}
}

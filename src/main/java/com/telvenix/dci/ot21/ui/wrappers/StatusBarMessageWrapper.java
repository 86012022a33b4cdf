/*
 * Supplies status bar text: clock, status, system and port strings, each read by a fixed key from
 * the wrapped message.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class StatusBarMessageWrapper extends MessageWrapper implements
		IMessageWrapper, IStatusBarWrapper, IOT21 {

	@Override
	public String getClock() {
		return super.getString("Clock");
	}

	@Override
	public String getStatus() {
		return super.getString("Status");
	}

	@Override
	public String getSystem() {
		return super.getString("System");
	}

	/**
	 * Port uses the same key name as the system status and config wrappers.
	 */
	@Override
	public String getPort() {
		return super.getString("Port");
	}
	
}

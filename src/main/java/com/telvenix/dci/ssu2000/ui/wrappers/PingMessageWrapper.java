/*
 * Ping message wrapper mapping the IPingMessageWrapper getters onto the PingAddress and PingResult
 * fields, returned unchanged.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * Represents wrapper object for ping message.
 */
public class PingMessageWrapper extends MessageWrapper implements
		IMessageWrapper, IPingMessageWrapper, ISSU2000 {

	@Override
	public String getAddress() {
		return getString("PingAddress");
	}

	@Override
	public String getResult() {
		return getString("PingResult");
	}

}

/*
 * Reads the outcome of a ping request from a message, with no parsing or conversion: getAddress
 * returns the PingAddress value and getResult returns the PingResult value, both through the
 * inherited getString.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class PingMessageWrapper extends MessageWrapper 
implements IMessageWrapper, IPingMessageWrapper, ITIMEPROVIDER {

	public PingMessageWrapper() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.tp.ui.wrappers.IPingMessageWrapper#getAddress()
	 */
	public String getAddress() {
		return getString("PingAddress");
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.tp.ui.wrappers.IPingMessageWrapper#getResult()
	 */
	public String getResult() {
		return getString("PingResult");
	}

}

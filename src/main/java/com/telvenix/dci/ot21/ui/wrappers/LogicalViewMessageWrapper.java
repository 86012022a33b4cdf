/*
 * Exposes only the AID string read from the wrapped message.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class LogicalViewMessageWrapper extends MessageWrapper implements
		ILogicalViewWrapper {
	public String getAid() {
		return super.getString("AID");
	}
}

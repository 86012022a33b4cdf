/*
 * Returns whatever string array the message holds under a key the caller supplies, for monitoring
 * configuration.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class MonitoringConfigMessageWrapper extends MessageWrapper implements
		IMonitoringConfigWrapper {
	public String[] getData(String data) {
	 return super.getStringArray(data);
	}
}

/*
 * Reads the firewall services in a message as two arrays, service name and status, addressed by
 * the same index, plus one user level string.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * A client wrapper to read messages from the server/SSU2000
 */
public class FirewallServiceMessageWrapper extends MessageWrapper implements ISSU2000 {

	public String getFirewallService(int index) {
		// A missing array yields null instead of throwing, but an index past the end of a present
		// array still throws ArrayIndexOutOfBoundsException.
		if (super.getStringArray("FirewallService") != null) {
			return super.getStringArray("FirewallService")[index];
		} else {
			return null;
		}
	}

	public String getServiceStatus(int index) {
		if (super.getStringArray("FirewallServiceStatus") != null) {
			return super.getStringArray("FirewallServiceStatus")[index];
		} else {
			return null;
		}
	}

	public String getUserLevel() {
		return super.getString("UserLevel");
	}
}

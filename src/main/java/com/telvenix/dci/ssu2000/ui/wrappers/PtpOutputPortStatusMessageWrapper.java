/*
 * Reads network settings for two ports of a PTP output module, service port A and management port
 * M, each as IP, mask, gateway and MAC string fields.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class PtpOutputPortStatusMessageWrapper extends MessageWrapper {

	public String getServicePortAIp() {
		return super.getString("PtpServicePortAIp");
	}

	public String getServicePortAMask() {
		return super.getString("PtpServicePortAMask");
	}

	/**
	 * Gateway keys end in Gate, not Gateway, for both ports.
	 */
	public String getServicePortAGateway() {
		return super.getString("PtpServicePortAGate");
	}

	public String getServicePortAMac() {
		return super.getString("PtpServicePortAMac");
	}

	public String getManagementPortMIp() {
		return super.getString("PtpManagementPortMIp");
	}

	public String getManagementPortMMask() {
		return super.getString("PtpManagementPortMMask");
	}

	public String getManagementPortMGateway() {
		return super.getString("PtpManagementPortMGate");
	}

	public String getManagementPortMMac() {
		return super.getString("PtpManagementPortMMac");
	}
}

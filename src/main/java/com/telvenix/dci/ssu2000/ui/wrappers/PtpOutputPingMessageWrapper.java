/*
 * Reads a PTP output ping response, returning address, port, VLAN fields and a ping result
 * translated to the labels used by this wrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * Represents wrapper object for ping message.
 */
public class PtpOutputPingMessageWrapper extends MessageWrapper {

	private final String SUCCESS = "COMPLD";
	private final String FAILED = "FAIL";
	private final String DENY = "DENY";
	private final String OK = "OK";

	/**
	 * Despite the name, this returns the AID field.
	 */
	public String getPortAIp() {
		return super.getString("AID");
	}

	public String getPort() {
		return super.getString("Port");
	}

	/**
	 * Translates the raw PingResult: COMPLD becomes OK, DENY becomes FAIL, and any other value is
	 * returned as is. The field must be present, since equals is called on it directly.
	 */
	public String getPingResult() {
		String result = "";

		if (super.getString("PingResult").equals(
				"COMPLD")) {
			result = OK;
		} else if (super.getString("PingResult")
				.equals("DENY")) {
			result = FAILED;
		} else {
			result = super.getString("PingResult");
		}
		return result;
	}

	public String getPingAddress() {
		return super.getString("PingAddress");
	}

	public String getPtpVlanId() {
		return super.getString("PTPVlanId");
	}

	public String getVlanStatus() {
		return super.getString("VlanStatus");
	}

	public String getPtpVlanState() {
		return super.getString("VlanState");
	}

}

/*
 * Presents the address, mask, gateway, MAC and state fields of ports A, B and M, plus the bonding
 * settings of an NTP output module, as strings read through the inherited getString, with no
 * conversion or checking.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class NtpOutputPortConfigMessageWrapper extends MessageWrapper
	implements IMessageWrapper, INtpOutputPortStatusWrapper, ISSU2000 {

	@Override
	public String getPortAIp() {
		return (super.getString("NtpPortAIp"));
	}

	@Override
	public String getPortAMask() {
		return (super.getString("NtpPortAMask"));
	}

	@Override
	public String getPortAGateway() {
		return (super.getString("NtpPortAGateway"));
	}

	@Override
	public String getPortAMac() {
		return (super.getString("NtpPortAMac"));
	}

	@Override 
	public String getPortBIp() {
		return (super.getString("NtpPortBIp"));
	}

	@Override
	public String getPortBMask() {
		return (super.getString("NtpPortBMask"));
	}

	@Override
	public String getPortBGateway() {
		return (super.getString("NtpPortBGateway"));
	}

	@Override
	public String getPortBMac() {
		return (super.getString("NtpPortBMac"));
	}

	@Override
	public String getPortMIp() {
		return (super.getString("NtpPortMIp"));
	}

	@Override
	public String getPortMMask() {
		return (super.getString("NtpPortMMask"));
	}

	@Override
	public String getPortMGateway() {
		return (super.getString("NtpPortMGateway"));
	}

	@Override
	public String getPortMMac() {
		return (super.getString("NtpPortMMac"));
	}

	@Override
	public String getPortAState() {
		return (super.getString("NtpPortAState"));
	}

	@Override
	public String getPortBState() {
		return (super.getString("NtpPortBState"));
	}

	@Override
	public String getBondState() {
		return (super.getString("NtpBondState"));
	}

	@Override
	public String getBondType() {
		return (super.getString("NtpBondType"));
	}

	@Override
	public String getNtpBond() {
		return (super.getString("NtpBondpair"));
	}

	/**
	 * Same key as getNtpBondSharedIp in the NTP configuration wrapper.
	 */
	@Override
	public String getSharedIp() {
		return (super.getString("NtpBondSharedIp"));
	}

	/**
	 * Reads the bond status field "NtpBondPortAStatus", which is separate from the link state
	 * returned by getPortAState ("NtpPortAState"). getPortBStatus follows the same pattern.
	 */
	@Override
	public String getPortAStatus() {
		return (super.getString("NtpBondPortAStatus"));
	}

	@Override
	public String getPortBStatus() {
		return (super.getString("NtpBondPortBStatus"));
	}

	@Override
	public String getBondMode() {
		return (super.getString("NtpBondMode"));
	}
	/**
	 * Returns the raw result with no translation, unlike NtpOutputPingMessageWrapper, which maps
	 * "COMPLD" and "DENY".
	 */
	@Override
	public String getPingResult() 
	{
		return (super.getString("PingResult"));		
	}

}

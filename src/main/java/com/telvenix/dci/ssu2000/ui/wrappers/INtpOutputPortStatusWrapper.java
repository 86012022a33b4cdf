/*
 * Gives network status for three ports, A, B and M, each with IP, mask, gateway and MAC. Only A
 * and B have state and status getters. Bond state, type, mode and setting, the shared IP and a
 * ping result complete it, all as Strings.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface INtpOutputPortStatusWrapper extends IMessageWrapper {
	String getPortAIp();

	String getPortAMask();

	String getPortAGateway();

	String getPortAMac();

	String getPortBIp();

	String getPortBMask();

	String getPortBGateway();

	String getPortBMac();

	String getPortMIp();

	String getPortMMask();

	String getPortMGateway();

	String getPortMMac();

	String getPortAState();

	String getPortBState();

	String getBondState();

	String getBondType();

	String getNtpBond();

	String getSharedIp();

	String getPortAStatus();

	String getPortBStatus();

	String getBondMode();

	String getPingResult();
}

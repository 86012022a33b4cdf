/*
 * Holds a ping result from an NTP output module: module AID, port, target address and result, plus
 * VLAN state and id.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface INtpOutputPingWrapper extends IMessageWrapper {
	@Override
	String getAID();

	String getPort();

	String getPingResult();

	String getPingAddress();
	String getNtpVlanState();
	String getNtpVlanId();
}

/*
 * Reads one E422 port's status as strings; getPortName alone takes an argument, a port number
 * passed as a string.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IE422PortStatusWrapper extends IMessageWrapper
{
	public String getAid();
	public String getAidType();
	public String getHighestAlarm();
	public String getState();
	public String getStatus();
	public String getFrameType();
	public String getFreeFault();
	public String getHoldoverFault();
	public String getPortName(String aPortNumber);
	public String getIMCFW();  		// Firmware
}

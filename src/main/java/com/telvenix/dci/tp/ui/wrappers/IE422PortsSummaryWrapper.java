/*
 * Summary form of the E422 port status: each field is a String array across ports, while the
 * firmware version stays one string.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IE422PortsSummaryWrapper extends IMessageWrapper
{
	public String[] getAid();
	public String[] getHighestAlarm();
	public String[] getState();
	public String[] getStatus();
	public String[] getFrameType();
	public String[] getFreeFault();
	public String[] getHoldoverFault();
	public String[] getPortNames(String aPartNumber);
	public String   getIMCFW();  		    // Firmware
}

/*
 * Reads one output port's status as strings, including fault, CRC and SSM settings; getPortName
 * selects a port by a number passed as a string.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IOutputPortStatusWrapper extends IMessageWrapper
{
	public String getAid();
	public String getAidType();
	public String getHighestAlarm();
	public String getState();
	public String getStatus();
	public String getFrameType();
	public String getFreeFault();
	public String getCRCEna();
	public String getSSM();
	public String getSSMBit();
	public String getHoldoverFault();
	public String getPortName(String aPortNumber);
	public String getIMCFW();  		// Firmware
}

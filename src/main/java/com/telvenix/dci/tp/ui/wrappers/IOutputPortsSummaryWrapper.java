/*
 * Summary form of output port status: String arrays across ports, with module name and IMC
 * firmware as single strings and port names looked up by a part-number argument.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IOutputPortsSummaryWrapper extends IMessageWrapper
{
	public String[] getAid();
	public String[] getHighestAlarm();
	public String getModuleName();
	public String[] getState();
	public String[] getStatus();
	public String[] getFrameType();
	public String[] getFreeFault();
	public String[] getCrcEna();
	public String[] getSsmEna();
	public String[] getSsmBit();
	public String[] getHoldoverFault();
	public String[] getPortNames(String aPartNumber);
	public String   getIMCFW();  		 // Firmware
}

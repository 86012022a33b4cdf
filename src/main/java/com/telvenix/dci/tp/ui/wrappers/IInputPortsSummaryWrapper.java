/*
 * Summary form of input port status: most getters return a String array with one entry per port,
 * while module name and IMC firmware stay single strings; getInpLos appears only here.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IInputPortsSummaryWrapper extends IMessageWrapper
{
	public String[] getAid();
	public String[] getHighestAlarm();
	public String getModuleName();
	public String[] getState();
	public String[] getStatus();
	public String[] getQualityLevel();
	public String[] getPriority();
	public String[] getFrameType();
	public String[] getSpanType();
	public String[] getRqLevel();
	public String[] getCrc();
	public String[] getSsm();
	public String[] getSsmBit();
	public String[] getInpLos();
	public String[] getPortName();
	public String   getIMCFW();  		// Firmware
}

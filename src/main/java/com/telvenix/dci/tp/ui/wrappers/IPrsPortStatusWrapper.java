/*
 * Reads one PRS port's status as strings: identity, alarm, state, quality level, priority, frame
 * type, port name and IMC firmware.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IPrsPortStatusWrapper extends IMessageWrapper
{
	public String getAid();
	public String getAidType();
	public String getHighestAlarm();
	public String getStatus();
	public String getState();
	public String getQualityLevel();
	public String getPriority();
	public String getFrameType();
	public String getPortName();
	public String getIMCFW();  		    // Firmware
}

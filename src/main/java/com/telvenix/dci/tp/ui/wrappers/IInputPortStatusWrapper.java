package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Has the same getters as IInputPortConfigWrapper plus port name and IMC firmware version; neither
 * interface extends the other, so implementers declare both sets separately.
 */
public interface IInputPortStatusWrapper extends IMessageWrapper
{
	public String getAid();
	public String getAidType();
	public String getHighestAlarm();
	public String getState();
	public String getStatus();
	public String getQualityLevel();
	public String getPriority();
	public String getFrameType();
	public String getSpanType();
	public String getRqLevel();
	public String getCrc();
	public String getSsm();
	public String getSsmBit();
	public String getPortName();
	public String getIMCFW();  		// Firmware
}

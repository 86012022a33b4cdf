package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Reads one input port's configuration as strings: identity, alarm, state, quality level,
 * priority, frame and span type, getRqLevel, and the CRC and SSM settings.
 */
public interface IInputPortConfigWrapper extends IMessageWrapper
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
}

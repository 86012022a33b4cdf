/*
 * Reads IOC output status as strings: identity, state and status, sync, reference and clock modes,
 * communication, and highest alarm.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IIOCOutputMessageWrapper extends IMessageWrapper
{
	public String getAid();
	public String getAidType();
	public String getState();
	public String getStatus();
	public String getSyncMode();
	public String getRefMode();
	public String getClockMode();
	public String getComm();
	public String getHighestAlarm();
}

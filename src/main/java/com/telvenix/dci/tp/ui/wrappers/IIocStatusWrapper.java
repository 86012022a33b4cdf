/*
 * Reads IOC status as strings, including communication, mode, clock mode and type, and highest
 * alarm.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IIocStatusWrapper extends IMessageWrapper
{
	public String getAid();
	public String getAidType();
	public String getStatus();
	public String getComm();
	public String getState();
	public String getMode();
	public String getClockMode();
	public String getClockType();
	public String getHighestAlarm();
}

/*
 * Reads IOC input status; it declares the same getters as IIOCOutputMessageWrapper.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IIocInputMessageWrapper extends IMessageWrapper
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

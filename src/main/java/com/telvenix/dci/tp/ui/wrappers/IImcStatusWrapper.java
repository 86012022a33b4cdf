package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Reads IMC status as strings: AID, AID type, Ioc1 and Ioc2 communication, and highest alarm.
 */
public interface IImcStatusWrapper extends IMessageWrapper
{
	public String getAid();
	public String getAidType();
	public String getIoc1Comm();
	public String getIoc2Comm();
	public String getHighestAlarm();
}

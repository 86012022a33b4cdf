package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Class used to retrieve alarm information for the logical view.
 * 
 *
 */
public interface ILogicalViewAlarmWrapper extends IMessageWrapper
{

	/**
	 * Both take the same row index, which pairs an AID with its alarm.
	 */
	public abstract String getAID(int row);

	public abstract String getAlarm(int row);

}

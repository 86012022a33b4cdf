package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IAlarmStatusWrapper extends IMessageWrapper

{
	/**
	 * Returns the Alarm for the given row.
	 */
	public abstract String getAlarm(int row);

	/**
	 * Returns the Alarm Aid. Passing row number as the argument.
	 *  
	 */
	public abstract String getAlarmAid(int row);

	/**
	 * All row getters share one row index, so row n of each getter belongs to the same entry.
	 */
	public abstract String getNotificationCode(int row);
	
	public abstract String getServiceAffecting(int row);

	public abstract String getCondType(int row);

	public abstract String getCondScr(int row);

	/**
	 * Returns the rows in message.
	 * 
	 * @return No of rows in the message.
	 */
	public abstract int getNumberOfRows();

}

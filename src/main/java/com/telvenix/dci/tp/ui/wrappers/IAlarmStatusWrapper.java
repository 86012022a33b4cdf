/*
 * Reads a table of alarm rows one column at a time by row index; getNumberOfRows gives the row
 * count, and the history and events interfaces extend it.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IAlarmStatusWrapper extends IMessageWrapper
{
	
	public String getAlarm(int aRow);

	public String getAlarmAid(int aRow);

	public String getNotificationCode(int aRow);

	public String getServiceAffecting(int aRow);

	public String getCondType(int aRow);

	public String getCondScr(int aRow);

	public int getNumberOfRows();

}

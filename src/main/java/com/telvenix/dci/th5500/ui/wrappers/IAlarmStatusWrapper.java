/*
 * Declares per-row getters for an alarm-status table plus its row count;
 * AbstractAlarmStatusWrapper implements it.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IAlarmStatusWrapper extends IMessageWrapper{
	public String getAlarm(int row);
	public String getAlarmAid(int row);
	public String getNotificationCode(int row);
	public String getServiceAffecting(int row);
	public String getCondType(int row);
	public String getCondScr(int row);
	public int getNumberOfRows();
}

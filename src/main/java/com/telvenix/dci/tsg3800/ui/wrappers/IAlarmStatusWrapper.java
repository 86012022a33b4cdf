package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Interface defining methods used to retrieve values from messages that return 
 * alarm and other status information.
 * 
 */
public interface IAlarmStatusWrapper extends IMessageWrapper 
{
	/**
	 * Row getters take a zero-based row below getNumberOfRows(); all per-row values share that
	 * indexing.
	 */
	public String getAlarm(int row);
    public String getAlarmAid(int row);
    public String getNotificationCode(int row);
    public String getServiceAffecting(int row);
    public String getCondType(int row);
    public String getCondScr(int row);
    public int getNumberOfRows();
}

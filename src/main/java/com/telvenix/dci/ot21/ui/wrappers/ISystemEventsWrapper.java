package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * SYS-EVENTS Response(Request) interface
 * 
 */
public interface ISystemEventsWrapper extends IMessageWrapper {

	/**
	 * Get AID value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getAid(int aRow);

	/**
	 * Get Alarm value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getAlarm(int aRow);

	/**
	 * Get Notification Code value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getNotificationCode(int aRow);

	/**
	 * Get Service Affected value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getServiceAffected(int aRow);

	/**
	 * Get Date/Time value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getDateTime(int aRow);

	/**
	 * Get Text value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getText(int aRow);

	/**
	 * Get (Alarm) Query Type value (used to pull specific alarms)
	 * 
	 * @return String value.
	 */
	public String getQueryType();

	/**
	 * get the number of rows in this wrapper.
	 * 
	 * @return the number of rows.
	 */
	public int getNumberOfRows();
}

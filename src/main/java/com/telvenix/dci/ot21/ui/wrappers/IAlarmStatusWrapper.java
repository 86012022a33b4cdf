package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * RAS-RPT and T/PS-RPT Response(Request) interface
 * 
 */
public interface IAlarmStatusWrapper extends IMessageWrapper {

	/**
	 * Get Alarm value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getAlarm(int aRow);

	/**
	 * Get Occurrence Date value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getOccuranceDate(int aRow);

	/**
	 * Get Occurrence Time value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getOccuranceTime(int aRow);

	/**
	 * Get Notification Code value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getNotificationCode(int aRow);

	/**
	 * Get Service Affecting value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getServiceAffecting(int aRow);

	/**
	 * Get Text value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getText(int aRow);

	/**
	 * Get Alarm Name value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getAlarmName(int aRow);

	/**
	 * Get Highest Alarm value (static).
	 * 
	 * @return String value.
	 */
	public String getHighestAlarm();

	/**
	 * get the number of rows in this wrapper.
	 * 
	 * @return the number of rows.
	 */
	public int getNumberOfRows();
}

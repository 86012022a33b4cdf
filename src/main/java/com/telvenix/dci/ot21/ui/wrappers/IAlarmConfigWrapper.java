package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * ALM-CFG (RAS & T/PS) Response(Request)
 * 
 */
public interface IAlarmConfigWrapper extends IMessageWrapper {

	/**
	 * Get Alarm value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getAlarm(int aRow);

	/**
	 * Get Clear Delay value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getClearDelay(int aRow);

	/**
	 * Get Set Delay value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getSetDelay(int aRow);

	/**
	 * Get Notification Code value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getNotificationCode(int aRow);

	/**
	 * Get Alarm Name value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getAlarmName(int aRow);

	/**
	 * Get Elevation Time value (line 1).
	 * 
	 * @return String value
	 */
	public String getElevationTime1();

	/**
	 * Get Elevation Time value (line 2).
	 * 
	 * @return String value
	 */
	public String getElevationTime2();

	/**
	 * Get the number of alarm configuration elements.
	 * 
	 * @return the number of alarm configuration elements.
	 */
	public int getNumberOfAlarmConfigRows();

}

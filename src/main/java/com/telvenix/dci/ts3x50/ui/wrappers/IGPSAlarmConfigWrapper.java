package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * This interface allows access to the GPS Alarm configuration attributes.
 */
public interface IGPSAlarmConfigWrapper extends IMessageWrapper {

	/**
	 * @param aRow the table based row to access
	 * @return the alarm AID
	 */
	public abstract String getGPS_ALARM_ATTR_AID(int aRow);

	/**
	 * @param aRow the table based row to access
	 * @return the GPS alarm
	 */
	public abstract String getGPS_ALARM_ATTR_ALARM(int aRow);

	/**
	 * @param aRow the table based row to access
	 * @return the GPS alarm times
	 */
	public abstract String getGPS_ALARM_ATTR_TIME(int aRow);

	/**
	 * @param aRow the table based row to access
	 * @return severity 1 setting
	 */
	public abstract String getGPS_ALARM_ATTR_SEV1(int aRow);

	/**
	 * @param aRow the table based row to access
	 * @return severity 2 setting
	 */
	public abstract String getGPS_ALARM_ATTR_SEV2(int aRow);

	/**
	 * @param aRow the table based row to access
	 * @return severity 1 service affecting setting
	 */
	public abstract String getGPS_ALARM_ATTR_SAFF1(int aRow);

	/**
	 * @param aRow the table based row to access
	 * @return severity 2 service affecting setting
	 */
	public abstract String getGPS_ALARM_ATTR_SAFF2(int aRow);

	/**
	 * @param aRow the table based row to access
	 * @return the GPS alarm condition
	 */
	public abstract String getGPS_ALARM_ATTR_COND(int aRow);

	/**
	 * @return number of GPS alarm rows
	 */
	public abstract int getNumberOfRows();

	/**
	 * @return the device name
	 */
	public abstract String getName();

}

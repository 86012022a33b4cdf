package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Read-only view of one input alarm configuration message. The Los, Ais and Err getters each
 * return a single value. The row getters read one entry of a table. Valid rows run from 0 to
 * getNumberOfRows() minus one, and every row getter takes the same row index.
 */
public interface IInputAlarmConfigWrapper extends IMessageWrapper {

	/**
	 * Read from a different message field than the per-row AIDs returned by getINP_ALARM_ATTR_AID.
	 */
	String getAid();
	
	/**
	 * @return Refer to template variables LOS_ALARM_ATTR_*
	 */
	String getLosAlarm_Alm();

	/**
	 * @return Refer to template variables LOS_ALARM_ATTR_*
	 */
	String getLosAlarm_Time();

	/**
	 * @return Refer to template variables LOS_ALARM_ATTR_*
	 */
	String getLosAlarm_Sev1();

	/**
	 * @return Refer to template variables LOS_ALARM_ATTR_*
	 */
	String getLosAlarm_Sev2();

	/**
	 * @return Refer to template variables LOS_ALARM_ATTR_*
	 */
	String getLosAlarm_SerAff1();

	/**
	 * @return Refer to template variables LOS_ALARM_ATTR_*
	 */
	String getLosAlarm_SerAff2();

	/**
	 * @return Refer to template variables AIS_ALARM_ATTR_*
	 */
	String getAisAlarm_Alm();

	/**
	 * @return Refer to template variables AIS_ALARM_ATTR_*
	 */
	String getAisAlarm_Time();

	/**
	 * @return Refer to template variables AIS_ALARM_ATTR_*
	 */
	String getAisAlarm_Sev1();

	/**
	 * @return Refer to template variables AIS_ALARM_ATTR_*
	 */
	String getAisAlarm_Sev2();

	/**
	 * @return Refer to template variables AIS_ALARM_ATTR_*
	 */
	String getAisAlarm_SerAff1();

	/**
	 * @return Refer to template variables AIS_ALARM_ATTR_*
	 */
	String getAisAlarm_SerAff2();

	/**
	 * @return Refer to template variables ERR_ALARM_ATTR_*
	 */
	String getErrAlarm_Alm();

	/**
	 * @return Refer to template variables ERR_ALARM_ATTR_*
	 */
	String getErrAlarm_Time();

	/**
	 * @return Refer to template variables ERR_ALARM_ATTR_*
	 */
	String getErrAlarm_Sev1();

	/**
	 * @return Refer to template variables ERR_ALARM_ATTR_*
	 */
	String getErrAlarm_Sev2();

	/**
	 * @return Refer to template variables ERR_ALARM_ATTR_*
	 */
	String getErrAlarm_SerAff1();

	/**
	 * @return Refer to template variables ERR_ALARM_ATTR_*
	 */
	String getErrAlarm_SerAff2();

	/**
	 * @return Refer to template variables INP_ALARM_ATTR_AID_*
	 */	
	String getINP_ALARM_ATTR_AID(int row);

	/**
	 * @return Refer to template variables INP_ALARM_ATTR_ALARM_*
	 */
	String getINP_ALARM_ATTR_ALARM(int row);

	/**
	 * @return Refer to template variables INP_ALARM_ATTR_TIME_*
	 */
	String getINP_ALARM_ATTR_TIME(int row);

	/**
	 * @return Refer to template variables INP_ALARM_ATTR_SEV1_*
	 */
	String getINP_ALARM_ATTR_SEV1(int row);

	/**
	 * @return Refer to template variables INP_ALARM_ATTR_SEV2_*
	 */
	String getINP_ALARM_ATTR_SEV2(int row);

	/**
	 * @return Refer to template variables INP_ALARM_ATTR_SAFF1_*
	 */
	String getINP_ALARM_ATTR_SAFF1(int row);
	
	/**
	 * @return Refer to template variables INP_ALARM_ATTR_SAFF2_*
	 */
	String getINP_ALARM_ATTR_SAFF2(int row);

	/**
	 * @return Refer to template variables INP_ALARM_ATTR_COND_*
	 */	
	String getINP_ALARM_ATTR_COND(int row);

	/**
	 * 
	 * @return number of rows of data
	 */
	int getNumberOfRows();
}

/*
 * Declares the alarm attribute accessors of an alarm configuration reply: scalar getAlarmAttr
 * values plus per-row ALARM_ATTR columns. AlarmConfigMessageWrapper implements it.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IAlarmConfigWrapper extends IMessageWrapper
{

	public abstract String getAlarmAttrAid(String moduleType);

	public abstract String getAlarmAttrId(int errFlag);

	public abstract String getAlarmAttrLevel(String moduleType);

	public abstract String getAlarmAttrLog(String moduleType);

	public abstract String getALARM_ATTR_AID(int row);

	public abstract String getALARM_ATTR_ALARM(int row);

	public abstract String getALARM_ATTR_TIME(int row);

	public abstract String getALARM_ATTR_SEV1(int row);

	public abstract String getALARM_ATTR_SEV2(int row);

	public abstract String getALARM_ATTR_SEVAFF1(int row);

	public abstract String getALARM_ATTR_SEVAFF2(int row);

	/**
	 * In AlarmConfigMessageWrapper this count is taken over the AlarmAttrAid array.
	 */
	public abstract int getNumberOfRows();

}

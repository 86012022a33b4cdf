/*
 * Declares the alarm configuration contract that AlarmConfigMessageWrapper implements: single
 * values, per-row table cells, a row count and the device name.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IAlarmConfigWrapper extends IMessageWrapper {

	public abstract String getAlarmAttrAid(String aType);

	public abstract String getAlarmAttrId(int aIndex);

	public abstract String getAlarmAttrLevel(String aType);

	public abstract String getAlarmAttrLog(String aType);

	/**
	 * Row-indexed getters expect rows within the range that getNumberOfRows reports.
	 */
	public abstract String getALARM_ATTR_AID(int aRow);

	public abstract String getALARM_ATTR_ALARM(int aRow);

	public abstract String getALARM_ATTR_TIME(int aRow);

	public abstract String getALARM_ATTR_SEV1(int aRow);

	public abstract String getALARM_ATTR_SEV2(int aRow);

	public abstract String getALARM_ATTR_SEVAFF1(int aRow);

	public abstract String getALARM_ATTR_SEVAFF2(int aRow);

	int getNumberOfRows();

	public abstract String getName();

}

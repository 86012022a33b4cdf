/*
 * Declares alarm-attribute lookups keyed by a name, row number or alarm id, each returning one
 * string.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IAlarmConfigWrapper extends IMessageWrapper{

	public String getAlarmAttrAid(String name, int row);
	public String getAlarmAttrId(int row);
	public String getAlarmAttrLevel(String alarmId);
	public String getAlarmAttrLog(String alarmId);

}

/*
 * Row-indexed alarm attribute id, AID and level, plus a row count and one message-wide
 * getAlarmElevTime value.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IAlarmConfigWrapper extends IMessageWrapper
{
	public String getAlarmAttrId(int aRow);
	public String getAlarmAttrAid(int aRow);
	public String getAlarmAttrLevel(int aRow);
	public int    getNumberOfRows();
	public String getAlarmElevTime();
}

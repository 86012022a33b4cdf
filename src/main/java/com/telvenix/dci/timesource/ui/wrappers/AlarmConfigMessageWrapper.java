/*
 * Reads alarm attribute settings from an alarm configuration reply. The getAlarmAttr methods
 * return one scalar field each, and the getALARM_ATTR methods index parallel arrays by row.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public class AlarmConfigMessageWrapper extends AbstractAlarmStatusWrapper implements IAlarmStatusWrapper,IAlarmConfigWrapper
{

	public String getAlarmAttrAid(String string)
	{
		return super.getString("AlarmAttrAid");
	}

	public String getAlarmAttrId(int aType)
	{
		return super.getString("AlarmAttrId");
	}

	public String getAlarmAttrLevel(String string)
	{
		return super.getString("AlarmAttrLevel");
	}

	public String getAlarmAttrLog(String string)
	{
		return super.getString("AlarmAttrLog");
	}

	/**
	 * The row must fall within the AlarmAttrAid array, or an ArrayIndexOutOfBoundsException is
	 * thrown. The other row getters here follow the same rule for their own arrays.
	 */
	public String getALARM_ATTR_AID(int row)
	{
		return super.getStringArray("AlarmAttrAid")[row];
	}

	public String getALARM_ATTR_ALARM(int row)
	{
		return super.getStringArray("ALARM")[row];
	}

	public String getALARM_ATTR_TIME(int row)
	{
		return super.getStringArray("time")[row];
	}
	

	public String getALARM_ATTR_SEV1(int row)
	{
		return super.getStringArray("Sev1")[row];
	}

	public String getALARM_ATTR_SEV2(int row)
	{
		return super.getStringArray("Sev2")[row];
	}

	
	public String getALARM_ATTR_SEVAFF1(int row)
	{
		return super.getStringArray("ServiceAffecting1")[row];
	}

	public String getALARM_ATTR_SEVAFF2(int row)
	{
		return super.getStringArray("ServiceAffecting2")[row];
	}

	/**
	 * Overrides the inherited StatusCondScr count. Rows are counted over AlarmAttrAid with
	 * WrapperUtility.countRows, which matches the arrays the ALARM_ATTR getters read.
	 */
	public int getNumberOfRows()
	{
		return WrapperUtility
				.countRows(super.getStringArray("AlarmAttrAid"));
	}
}

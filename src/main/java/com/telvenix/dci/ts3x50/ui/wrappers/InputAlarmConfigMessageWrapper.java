/*
 * Reads input alarm configuration out of a message for display. There are three groups of
 * single-value getters, for LOS, AIS and error alarms, and each group gives the alarm state, its
 * time, two severities and two service-affecting flags. A set of row getters reads per-row
 * attributes from string arrays. A caller uses getNumberOfRows, which is counted from the
 * InpAttrAlarmAid array, to bound the row index it passes to those row getters. The class builds
 * on AbstractAlarmStatusWrapper rather than extending MessageWrapper directly.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public class InputAlarmConfigMessageWrapper extends AbstractAlarmStatusWrapper
		implements IInputAlarmConfigWrapper
{

	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IInputAlarmConfigWrapper#getAid()
	 */
	public String getAid()
	{
		return super.getString("AID");
	}

	/**
	 * This is the LOS group, where each getter reads the Los-prefixed key for its field. The AIS
	 * and error groups below follow the same six-field pattern, using the Ais and Err prefixes.
	 */
	public String getLosAlarm_Alm()
	{
		return super.getString("Los");
	}
	public String getLosAlarm_Time()
	{
		return super.getString("LosTime");
	}
	public String getLosAlarm_Sev1()
	{
		return super.getString("LosSeverity1");
	}
	public String getLosAlarm_Sev2()
	{
		return super.getString("LosSeverity2");
	}
	public String getLosAlarm_SerAff1()
	{
		return super.getString("LosSerAffect1");
	}
	public String getLosAlarm_SerAff2()
	{
		return super.getString("LosSerAffect2");
	}

	public String getAisAlarm_Alm()
	{
		return super.getString("Ais");
	}
	public String getAisAlarm_Time()
	{
		return super.getString("AisTime");
	}
	public String getAisAlarm_Sev1()
	{
		return super.getString("AisSeverity1");
	}
	public String getAisAlarm_Sev2()
	{
		return super.getString("AisSeverity2");
	}
	public String getAisAlarm_SerAff1()
	{
		return super.getString("AisSerAffect1");
	}
	public String getAisAlarm_SerAff2()
	{
		return super.getString("AisSerAffect2");
	}

	public String getErrAlarm_Alm()
	{
		return super.getString("Err");
	}
	public String getErrAlarm_Time()
	{
		return super.getString("ErrTime");
	}
	public String getErrAlarm_Sev1()
	{
		return super.getString("ErrSeverity1");
	}
	public String getErrAlarm_Sev2()
	{
		return super.getString("ErrSeverity2");
	}
	public String getErrAlarm_SerAff1()
	{
		return super.getString("ErrSerAffect1");
	}
	public String getErrAlarm_SerAff2()
	{
		return super.getString("ErrSerAffect2");
	}

	/**
	 * Each row getter fetches the whole array stored under its key and then indexes it, so a row
	 * outside that array throws ArrayIndexOutOfBoundsException. The same row index is used across
	 * every InpAttr array, so the arrays have to line up for one row to describe one input.
	 */
	public String getINP_ALARM_ATTR_AID(int row)
	{
		return super.getStringArray("InpAttrAlarmAid")[row];
	}
	public String getINP_ALARM_ATTR_ALARM(int row)
	{
		return super.getStringArray("InpAttrAlarm")[row];
	}
	public String getINP_ALARM_ATTR_TIME(int row)
	{
		return super.getStringArray("InpAttrTime")[row];
	}
	public String getINP_ALARM_ATTR_SEV1(int row)
	{
		return super.getStringArray("InpAttrSev1")[row];
	}
	public String getINP_ALARM_ATTR_SEV2(int row)
	{
		return super.getStringArray("InpAttrSev2")[row];
	}
	public String getINP_ALARM_ATTR_SAFF1(int row)
	{
		return super.getStringArray("InpAttrServiceAffecting1")[row];
	}
	public String getINP_ALARM_ATTR_SAFF2(int row)
	{
		return super.getStringArray("InpAttrServiceAffecting2")[row];
	}

	/**
	 * Only the AID column is counted here. Every other InpAttr array is therefore read with
	 * indexes bounded by the AID array's row count.
	 */
	public int getNumberOfRows()
	{
		return WrapperUtility.countRows(
				super.getStringArray("InpAttrAlarmAid"));
	}

	/**
	 * The condition column is read the same way as the other row getters: the whole
	 * InpAttrAlarmCondition array, then the row index.
	 */
	public String getINP_ALARM_ATTR_COND(int row)
	{
		return super.getStringArray("InpAttrAlarmCondition")[row];
	}
}

/*
 * Declares single-valued accessors for an input's alarm configuration, organised as three alarm
 * groups that each expose the same six settings.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Class used to retrieve information from the reply message.
 * 
 *
 */
public interface IInputAlarmConfigWrapper extends IMessageWrapper
{

	public abstract String getAid();

	/**
	 * Each group offers Alm, Time, Sev1, Sev2, SerAff1 and SerAff2 in that order, for LosAlarm
	 * here and for AisAlarm and ErrAlarm below.
	 */
	public abstract String getLosAlarm_Alm();

	public abstract String getLosAlarm_Time();

	public abstract String getLosAlarm_Sev1();

	public abstract String getLosAlarm_Sev2();

	public abstract String getLosAlarm_SerAff1();

	public abstract String getLosAlarm_SerAff2();

	public abstract String getAisAlarm_Alm();

	public abstract String getAisAlarm_Time();

	public abstract String getAisAlarm_Sev1();

	public abstract String getAisAlarm_Sev2();

	public abstract String getAisAlarm_SerAff1();

	public abstract String getAisAlarm_SerAff2();

	public abstract String getErrAlarm_Alm();

	public abstract String getErrAlarm_Time();

	public abstract String getErrAlarm_Sev1();

	public abstract String getErrAlarm_Sev2();

	public abstract String getErrAlarm_SerAff1();

	public abstract String getErrAlarm_SerAff2();

}

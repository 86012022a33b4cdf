package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Class used to retrieve information for the alarm status indicator.
 * 
 * 
 */
public interface IAlarmStatusIndicatorWrapper extends IMessageWrapper
{

	/**
	 * Single-valued getters with no row index, all returned as strings.
	 */
	public abstract String getHighestAlarm();

	public abstract String getModuleName();

	public abstract String getModuleStatus();

}

package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * This interface allows access to the alarm status indicator attributes of a
 * message.
 */
public interface IAlarmStatusIndicatorWrapper extends IMessageWrapper {

	/**
	 * @return the module name this alarm status indicator applies to
	 */
	@Override
	public abstract String getModuleName();

	/**
	 * @return the module's current status
	 */
	public abstract String getModuleStatus();

	/**
	 * @return the highest alarm being reported
	 */
	public abstract String getHighestAlarm();

}

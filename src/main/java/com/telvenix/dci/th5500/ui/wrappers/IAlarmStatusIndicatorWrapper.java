/*
 * Declares string getters for a module's name, status and highest alarm.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IAlarmStatusIndicatorWrapper extends IMessageWrapper {
	public String getModuleName();
	public String getModuleStatus();
	public String getHighestAlarm();
	
}

/*
 * Per-module name, status and highest alarm, each returned as a string.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IAlarmStatusIndicatorWrapper extends IMessageWrapper {
	String getHighestAlarm();

	String getModuleName();
	
	String getModuleStatus();
}

/*
 * Message-level strings for the highest alarm and a module's name and status.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IAlarmStatusIndicatorWrapper extends IMessageWrapper
{
	public String getHighestAlarm();
	public String getModuleName();
	public String getModuleStatus();
}

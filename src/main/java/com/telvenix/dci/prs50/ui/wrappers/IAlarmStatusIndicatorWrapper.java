/*
 * Minimal contract for message views that expose only the highest alarm string.
 */
package com.telvenix.dci.prs50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface
	IAlarmStatusIndicatorWrapper
	extends IMessageWrapper {
	public String getHighestAlarm();
}

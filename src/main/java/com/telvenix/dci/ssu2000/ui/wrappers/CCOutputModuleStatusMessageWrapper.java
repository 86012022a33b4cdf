/*
 * Reads a CC output module's redundancy, PQL and clock status fields by key from the message.
 * Alarm rows and alarm indicators come from the inherited AlarmStatusWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.AlarmStatusWrapper;

/**
 * A wrapper for a CC Output Module status message.
 */
public class CCOutputModuleStatusMessageWrapper extends AlarmStatusWrapper implements ISSU2000, IMessageWrapper,
	IAlarmStatusWrapper, IOutputModuleStatusWrapper, IAlarmStatusIndicatorWrapper, IModuleStatus {

	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IOutputModuleStatusWrapper#getRedundantTo()
	 */
	public String getRedundantTo() {
		// The redundant-to value is stored under the key Redundancy, so the getter name and the
		// message key differ.
		return super.getString("Redundancy");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IOutputModuleStatusWrapper#getPQL()
	 */
	public String getPQL() {
		return super.getString("PQL");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IOutputModuleStatusWrapper#getClock()
	 */
	public String getClock() {
		return super.getString("Clock");
	}
}

/*
 * Reads status fields of an output module message; alarm-status handling comes from
 * AlarmStatusWrapper, and each getter here returns one string field by fixed key.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.AlarmStatusWrapper;

public class OutputJCCModuleStatusMessageWrapper extends AlarmStatusWrapper
		implements ISSU2000, IMessageWrapper, IAlarmStatusWrapper,
		IOutputModuleStatusWrapper, IAlarmStatusIndicatorWrapper, IModuleStatus {

	/**
	 * The redundancy partner is read from the key Redundancy.
	 */
	public String getRedundantTo() {
		return super.getString("Redundancy");
	}

	public String getPQL() {
		return super.getString("PQL");
	}

	public String getClock() {
		return super.getString("Clock");
	}
}

/*
 * Adds redundancy partner, PQL and clock to the inherited alarm status reading for the E1 output
 * module. Each is one string fetched by a fixed field name, and the redundancy partner comes from
 * the field named Redundancy.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.AlarmStatusWrapper;

public class E1OutputModuleStatusMessageWrapper extends AlarmStatusWrapper
		implements ISSU2000, IMessageWrapper, IAlarmStatusWrapper, IOutputModuleStatusWrapper, IAlarmStatusIndicatorWrapper, IModuleStatus {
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

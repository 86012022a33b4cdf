/*
 * Presents a module configuration message as named getters, each returning the string stored under
 * one fixed key through the inherited MessageWrapper.getString.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class OutputJCCModuleConfigMessageWrapper extends MessageWrapper
		implements IAlarmElevation, IModuleStatus, IOutputJCCModuleConfig,
		ISSU2000 {

	public String getAlarmElevation() {
		return super.getString("AlarmElevation");
	}

	public String getModuleStatus() {
		return super.getString("ModuleStatus");
	}

	public String getBPV400Hz() {
		return super.getString("BPV400Hz");
	}

	/**
	 * The message key is ClockCBypass, not ClockBypass, so a rename on either side must keep the
	 * two matched.
	 */
	public String getClockBypass() {
		return super.getString("ClockCBypass");
	}
}

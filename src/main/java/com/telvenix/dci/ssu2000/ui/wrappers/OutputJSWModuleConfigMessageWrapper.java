/*
 * Presents a module configuration message as named getters, each returning the string stored under
 * one fixed key through the inherited getString.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class OutputJSWModuleConfigMessageWrapper extends MessageWrapper
		implements IAlarmElevation, IModuleStatus, IOutputJSWModuleConfig,
		ISSU2000 {

	public String getAlarmElevation() {
		return super.getString("AlarmElevation");
	}

	public String getModuleStatus() {
		return super.getString("ModuleStatus");
	}

	/**
	 * The clock frequency is read from the key Frequency.
	 */
	public String getClockFreq() {
		return super.getString("Frequency");
	}

	/**
	 * Reads key ClockCBypass, the same key the other output module config wrappers use.
	 */
	public String getClockBypass() {
		return super.getString("ClockCBypass");
	}

	public String getFaultMode() {
		return super.getString("FaultMode");
	}
}

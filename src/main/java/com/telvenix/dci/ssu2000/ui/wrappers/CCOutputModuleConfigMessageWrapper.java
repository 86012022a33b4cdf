/*
 * Exposes a CC output module's configuration message as typed getters. Each getter reads one named
 * string field through the inherited MessageWrapper.getString, so the wrapper keeps no state of
 * its own and returns whatever the wrapped message currently holds.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * A CC Output Module configuration message wrapper.
 */
public class CCOutputModuleConfigMessageWrapper extends MessageWrapper implements IAlarmElevation,
	IModuleStatus, ICCModuleConfig, ISSU2000{

	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation#getAlarmElevation()
	 */
	public String getAlarmElevation() {
		return super.getString("AlarmElevation");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus#getModuleStatus()
	 */
	public String getModuleStatus() {
		return super.getString("ModuleStatus");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.ICCModuleConfig#getMinClock()
	 */
	public String getMinClock() {
		return super.getString("MinClock");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.ICCModuleConfig#getClockBypass()
	 */
	public String getClockBypass() {
		// Reads the field named ClockCBypass, not ClockBypass.
		return super.getString("ClockCBypass");
	}
}

/*
 * Reads the alarm elevation, module status, minimum clock, clock bypass and fault mode fields of a
 * 2048 output module configuration message as strings through the inherited getString, with no
 * conversion.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * Wrapper for the 2048 Output Module configuration message.
 */
public class Output2048ModuleConfigMessageWrapper extends MessageWrapper
		implements IAlarmElevation, IModuleStatus, IOutput2048ModuleConfig,ISSU2000 {

	@Override
	public String getAlarmElevation() {
		return (super.getString("AlarmElevation"));
	}
	@Override
	public String getModuleStatus() {
		return (super.getString("ModuleStatus"));
	}
	@Override
	public String getMinClock() {
		return (super.getString("MinClock"));
	}
	@Override
	public String getClockBypass() {
		return (super.getString("ClockCBypass"));
	}
	@Override
	public String getFaultMode() {
		return (super.getString("FaultMode"));
	}
}

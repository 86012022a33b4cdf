/*
 * Presents an output module configuration message as named getters, each returning the string
 * stored under one fixed key through the inherited getString, with no conversion or defaulting
 * here.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class OutputModuleConfigMessageWrapper extends MessageWrapper implements
		IAlarmElevation, IModuleStatus, IOutputModuleConfig, ISSU2000 {

	public String getAlarmElevation() {
		return super.getString("AlarmElevation");
	}

	public String getModuleStatus() {
		return super.getString("ModuleStatus");
	}

	public String getMode() {
		return super.getString("Mode");
	}

	public String getMinClock() {
		return super.getString("MinClock");
	}

	/**
	 * The key is ClockCBypass, not ClockBypass; keep it in step with the message producer.
	 */
	public String getClockBypass() {
		return super.getString("ClockCBypass");
	}

	public String getZeroSuppression() {
		return super.getString("ZeroSuppression");
	}

	public String getCRCGeneration() {
		return super.getString("CRCGeneration");
	}

	/**
	 * The SSM bit is read from the key SSMBitPosition.
	 */
	public String getSSMBit() {
		return super.getString("SSMBitPosition");
	}

}

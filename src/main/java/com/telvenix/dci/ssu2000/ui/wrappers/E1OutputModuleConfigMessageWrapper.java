/*
 * Reads the E1 output module's configuration from the wrapped message. Each getter passes one
 * fixed field name to the inherited getString and returns that string unconverted. The field names
 * match the DS1 output module wrapper exactly, including ClockCBypass for clock bypass and
 * SSMBitPosition for the SSM bit, so both module types share one message layout.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class E1OutputModuleConfigMessageWrapper extends MessageWrapper
		implements IAlarmElevation, IModuleStatus, IE1OutputModuleConfig, ISSU2000 {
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

	public String getClockBypass() {
		return super.getString("ClockCBypass");
	}

	public String getZeroSuppression() {
		return super.getString("ZeroSuppression");
	}

	public String getCRCGeneration() {
		return super.getString("CRCGeneration");
	}

	public String getSSMBit() {
		return super.getString("SSMBitPosition");
	}
}

/*
 * Adds redundancy, PQL and clock reads to AlarmStatusWrapper through the inherited getString. The
 * keys ("Redundancy", "PQL", "Clock") are the same ones the NTP and E1 2048 status wrappers read.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.AlarmStatusWrapper;

/**
 * Wrapper for the 2048 Output Module status message.
 */
public class Output2048ModuleStatusMessageWrapper extends AlarmStatusWrapper
		implements ISSU2000, IMessageWrapper, IAlarmStatusWrapper,
		IOutputModuleStatusWrapper, IAlarmStatusIndicatorWrapper, IModuleStatus {

	@Override
	public String getRedundantTo() {
		return (super.getString("Redundancy"));
	}

	@Override
	public String getPQL() {
		return (super.getString("PQL"));
	}

	@Override
	public String getClock() {
		return (super.getString("Clock"));
	}
}

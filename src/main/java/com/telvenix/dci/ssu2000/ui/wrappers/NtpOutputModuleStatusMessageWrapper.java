/*
 * Adds NTP module status reads on top of AlarmStatusWrapper, with each getter returning one named
 * field through the inherited getString. getRedundantTo reads "Redundancy" while getNtpRedundantTo
 * reads "NtpRedundantTo", so these are two separate fields. The firmware, preferred TOD and state
 * keys are the same ones the NTP configuration wrapper uses.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.AlarmStatusWrapper;

/**
 * Wrapper for the NTP Output Module status message.
 */
public class NtpOutputModuleStatusMessageWrapper
extends AlarmStatusWrapper
implements ISSU2000, IMessageWrapper, IAlarmStatusWrapper, INtpOutputModuleStatusWrapper, IOutputModuleStatusWrapper, IAlarmStatusIndicatorWrapper, IModuleStatus {

	@Override
	public String getFwImage() {
		return (super.getString("NtpFwImage"));
	}
	@Override
	public String getPrefTOD() {
		return (super.getString("NtpPreferredTOD"));
	}
	@Override
	public String getNtpState() {
		return (super.getString("NtpModState"));
	}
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
	@Override
	public String getNtpRedundantState() {
		return (super.getString("NtpRedundantState"));
	}
	@Override
	public String getNtpRedundantTo() {
		return (super.getString("NtpRedundantTo"));
	}

	
	
}

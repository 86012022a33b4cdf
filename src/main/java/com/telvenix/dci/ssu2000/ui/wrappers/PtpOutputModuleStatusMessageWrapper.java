/*
 * Reads PTP output module status, adding single-value getters and one array getter to the
 * alarm-status handling of AlarmStatusWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.AlarmStatusWrapper;

public class PtpOutputModuleStatusMessageWrapper extends AlarmStatusWrapper
		implements IAlarmStatusIndicatorWrapper, IModuleStatus {

	public String getPtpClockSrc() {
		return super.getString("PtpClockSrc");
	}

	public String getPtpFwImage() {
		return super.getString("PtpFwImage");
	}
	public String getPtpRedundantState() {
		return super.getString("PtpRedundantState");
	}

	public String getPtpRedundantTo() {
		return super.getString("PtpRedundantTo");
	}
	
	/**
	 * Uses key PtModState, shared with the config wrapper's getPtpState.
	 */
	public String getPtpState() {
		return super.getString("PtModState");
	}
	
	public String [] getPtpStatusSyncE(){
	      return super.getStringArray("PTPStatusSynce");
	}
}

/*
 * Initial configuration message view; it satisfies both IInitialConfigWrapper and
 * IAlarmStatusIndicatorWrapper with one getHighestAlarm.
 */
package com.telvenix.dci.prs50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class
	InitialConfigInfoMessageWrapper
	extends MessageWrapper
	implements
	IInitialConfigWrapper,
	IAlarmStatusIndicatorWrapper {

	public String getAID() {
		return super.getString("AID");
	}

	public String getStatus() {
		return super.getString("Status");
	}

	public String getHighestAlarm() {
		return super.getString("HighestAlarm");
	}

	/**
	 * Key is NetworkElementType, not NEType.
	 */
	public String getNEType() {
		return super.getString("NetworkElementType");
	}
}

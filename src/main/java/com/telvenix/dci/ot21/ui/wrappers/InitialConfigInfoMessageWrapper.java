/*
 * Reads initial configuration fields from the wrapped message, each getter fetching one string by
 * a fixed key through the inherited getString.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class InitialConfigInfoMessageWrapper extends MessageWrapper implements
		IInitialConfigWrapper {

	@Override
	public String getAid() {
		return super.getString("AID");
	}

	@Override
	public String getStatus() {
		return super.getString("Status");
	}

	@Override
	public String getType() {
		return super.getString("Type");
	}

	@Override
	public String getHighestAlarm() {
		return super.getString("HighestAlarm");
	}

	@Override
	public String getSoftwarePart() {
		return super.getString("SoftwarePart");
	}

	/**
	 * Reads key "SoftwareRev", the same key SystemInventoryMessageWrapper uses for its software
	 * revision.
	 */
	@Override
	public String getSoftwareRev() {
		return super.getString("SoftwareRev");
	}
}

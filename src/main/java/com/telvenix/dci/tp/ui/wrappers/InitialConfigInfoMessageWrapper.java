/*
 * Wraps an initial-configuration message, reading fixed keys via getString and building a module
 * display name from AID and Type.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class InitialConfigInfoMessageWrapper extends MessageWrapper
		implements IInitialConfigWrapper, IAlarmStatusIndicatorWrapper {

	public String getAid() {
		return super.getString("AID");
	}

	public String getStatus() {
		return super.getString("Status");
	}

	public String getType() {
		return super.getString("Type");
	}

	public String getHighestAlarm() {
		return super.getString("HighestAlarm");
	}

	public String getSoftwareRevision() {
		return super.getString("SoftwareRevesion");
	}

	public String getSoftwarePart() {
		return super.getString("SoftwarePart");
	}

	public String getModuleName() {
		String s = "";

		s = getAid();

		// The type is appended only when it is non-blank and differs from the AID ignoring case:
		// AID "A1" with type "B" gives "A1 (B)", while type "a1" or " " leaves just "A1".
		if (! (getType().trim().equals("")) && ! (getAid().equalsIgnoreCase(getType())))
			s = s + " (" + getType() + ")";

		return s;
	}

	public String getModuleStatus() {
		return super.getString("EQPT_STATUS");
	}

}

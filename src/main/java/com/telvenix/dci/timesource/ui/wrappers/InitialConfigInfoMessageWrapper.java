/*
 * Reads the initial configuration fields of one message through the inherited getString, and
 * builds a module label from two of them.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class InitialConfigInfoMessageWrapper extends MessageWrapper implements
		IInitialConfigWrapper, IAlarmStatusIndicatorWrapper {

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

	/**
	 * The label is the AID, with " (type)" appended only when the type is non-blank and differs
	 * from the AID ignoring case. For example, AID "A1" with type "OSC" gives "A1 (OSC)", while
	 * type "a1" or "  " gives just "A1".
	 */
	public String getModuleName() {
		String label = "";
		label = getAid();

		if (!getType().trim().equals("") && !getAid().equalsIgnoreCase(getType())) {
			label += " (" + getType() + ")";
		}

		return label;
	}

	public String getModuleStatus() {
		return super.getString("EQPT_STATUS");
	}
}

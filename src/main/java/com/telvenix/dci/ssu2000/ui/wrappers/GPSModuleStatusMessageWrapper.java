/*
 * Reads GPS module status from the inherited message: the module status as one string, and the
 * PhaseA, PQL, Priority, PhaseB, State and Active values as one element of a string array each.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public class GPSModuleStatusMessageWrapper
	extends GPSInputModuleStatusWrapper
	implements ISSU2000, IMessageWrapper, IAlarmStatusWrapper, IAlarmStatusIndicatorWrapper, IModuleStatus {
	public GPSModuleStatusMessageWrapper() {
		super();
	}

	public String getModuleStatus() {
		return super.getString("ModuleStatus");
	}

	/**
	 * Each row getter indexes its array directly, so a row outside that array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getPhaseA(int row) {
		return super.getStringArray("PhaseA")[row];
	}

	public String getPQL(int row) {
		return super.getStringArray("PQL")[row];
	}

	public String getPriority(int row) {
		return super.getStringArray("Priority")[row];
	}

	public String getPhaseB(int row) {
		return super.getStringArray("PhaseB")[row];
	}

	public String getState(int row) {
		return super.getStringArray("State")[row];
	}

	public String getActive(int row) {
		return super.getStringArray("Active")[row];
	}

}

/*
 * Returns the AID, AlarmOut and FrameType arrays through the inherited getStringArray, reading the
 * message again on each call. It uses the same keys as OutputPortsSummaryWrapper, so the two
 * classes differ only in the interface they implement.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class OptOutputPortsSummaryWrapper extends MessageWrapper implements
		IMessageWrapper, ITIMESOURCE, IOptOutputPortsSummaryWrapper {

	public String[] getAid() {
		return this.getStringArray("AID");
	}

	public String[] getAlarmOut() {
		return this.getStringArray("AlarmOut");
	}

	public String[] getFrameType() {
		return this.getStringArray("FrameType");
	}

}

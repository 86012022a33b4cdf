/*
 * The multi-valued counterpart of OutputPortStatusMessageWrapper: it reads the AID, AlarmOut and
 * FrameType arrays through getStringArray. Nothing here checks that the arrays line up by index.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class OutputPortsSummaryWrapper extends MessageWrapper implements
		IMessageWrapper, ITIMESOURCE, IOutputPortsSummaryWrapper {
	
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

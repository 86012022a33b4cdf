/*
 * Declares three string-array accessors, for AID, alarm-out and frame type, over one summary
 * message.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IOptOutputPortsSummaryWrapper extends IMessageWrapper {
	
	public String[] getAid();
	
	public String[] getAlarmOut();
	
	public String[] getFrameType();
}

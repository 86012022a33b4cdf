/*
 * Declares array getters for the AID, alarm output and frame type columns of an output ports
 * summary.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IOutputPortsSummaryWrapper extends IMessageWrapper {

	String[] getAid();
	String[] getAlarmOut();
	String[] getFrameType();
}

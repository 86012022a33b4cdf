/*
 * Matches the output ports summary getters and adds an option license column; each getter returns
 * a whole array.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IOptOutputPortsSummaryWrapper extends IMessageWrapper {

	String[] getAid();
	String[] getAlarmOut();
	String[] getFrameType();
	String[] getOptLicense();
}

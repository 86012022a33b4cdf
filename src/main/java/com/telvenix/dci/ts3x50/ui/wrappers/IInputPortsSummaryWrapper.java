/*
 * Declares the column getters of an input ports summary message; each one returns a whole string
 * array rather than a single value.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IInputPortsSummaryWrapper extends IMessageWrapper {
	
	String[] getAid();
	String[] getEnsembler();
	String[] getMonitor();
	String[] getSsm();
	String[] getSignal();
	String[] getSsmChannel();
	String[] getFrequency();
}

/*
 * Gives a summary of all input ports as columns. Each getter returns the whole string array stored
 * under one key, with no per-row access and no row count, so indexing is left to the caller.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * UI wrapper specific to the TS3X50/TimeSync modules only.  Provides
 * transformation API from {@link com.telvenix.dci.sm.IMessage} to UI panel.
 */
public class InputPortsSummaryWrapper extends MessageWrapper
		implements IMessageWrapper, ITS3X50, IInputPortsSummaryWrapper
{
	public InputPortsSummaryWrapper() {
	}
	public String[] getAid() {
		return getStringArray("AID"); 
	}
	public String[] getEnsembler() {
		return getStringArray("Ensembler");
	}
	public String[] getMonitor() {
		return getStringArray("Monitor");
	}
	/**
	 * SSM and SSMChannel are separate keys, and each one returns its own array.
	 */
	public String[] getSsm() {
		return getStringArray("SSM");
	}
	public String[] getSignal() {
		return getStringArray("Signal");
	}
	public String[] getSsmChannel() {
		return getStringArray("SSMChannel");
	}
	public String[] getFrequency() {
		return getStringArray("Frequency");
	}
}

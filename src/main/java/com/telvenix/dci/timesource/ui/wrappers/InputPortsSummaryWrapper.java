/*
 * The array counterpart of InputPortStatusMessageWrapper: each getter returns the string array
 * stored under one key, read through the inherited getStringArray. Callers that pair entries
 * across getters by index rely on the arrays being aligned, and this class does not check that.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class InputPortsSummaryWrapper extends MessageWrapper implements
		IMessageWrapper, ITIMESOURCE, IInputPortsSummaryWrapper {
	
	public String[] getAid() {
		return this.getStringArray("AID");
	}
	
	public String[] getEnsembler() {
		return this.getStringArray("Ensembler");
	}
	
	public String[] getMonitor() {
		return this.getStringArray("Monitor");
	}
	
	public String[] getSsm() {
		return this.getStringArray("SSM");
	}
	
	public String[] getSignal() {
		return this.getStringArray("Signal");
	}
	
	public String[] getSsmChannel() {
		return this.getStringArray("SSMChannel");
	}
	
	public String[] getFrequency() {
		return this.getStringArray("Frequency");
	}

}

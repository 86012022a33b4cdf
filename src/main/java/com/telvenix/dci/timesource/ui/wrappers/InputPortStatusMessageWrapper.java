/*
 * Reads the single-valued status fields of one input port from a message, mapping each getter to
 * one key through the inherited getString. Its keys match those read by InputPortsSummaryWrapper,
 * plus AidType and DeviceType.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class InputPortStatusMessageWrapper extends MessageWrapper implements IMessageWrapper,
		ITIMESOURCE, IInputPortStatusWrapper {
	
	public String getAid() {
		return super.getString("AID");
	}
	
	public String getAidType() {
		return super.getString("AidType");
	}

	/**
	 * This uses this.getString, and because the class does not override getString, it resolves to
	 * the same inherited method as the super.getString calls above.
	 */
	@Override
	public String getEnsembler() {
		return this.getString("Ensembler");
	}

	@Override
	public String getMonitor() {
		return this.getString("Monitor");
	}

	@Override
	public String getSsm() {
		return this.getString("SSM");
	}

	@Override
	public String getSignal() {
		return this.getString("Signal");
	}

	@Override
	public String getSsmChannel() {
		return this.getString("SSMChannel");
	}

	@Override
	public String getFrequency() {
		return this.getString("Frequency");
	}

	@Override
	public String getDeviceType() {
		return this.getString("DeviceType");
	}

}

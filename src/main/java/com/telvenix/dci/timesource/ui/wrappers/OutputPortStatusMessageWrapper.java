/*
 * Reads the status fields of one output port, mapping each getter to one message key through the
 * inherited getString.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class OutputPortStatusMessageWrapper extends MessageWrapper implements
		IMessageWrapper, ITIMESOURCE, IOutputPortStatusWrapper {
	
	public String getAid() {
		return super.getString("AID");
	}
	
	public String getAidType() {
		return super.getString("AidType");
	}
	
	/**
	 * Key AlarmOut, the single-value form of the AlarmOut array that the summary wrappers return.
	 */
	public String getAlmOut() {
		return super.getString("AlarmOut");
	}
	
	public String getFrameType() {
		return super.getString("FrameType");
	}

	@Override
	public String getDeviceType() {
		return super.getString("DeviceType");
	}

	@Override
	public String getPartNumber() {
		return super.getString("PartNumber");
	}

}

/*
 * Summarizes all output ports of a message. Unlike the single-port wrapper, each getter returns
 * the whole string array for its key, with one element per port, so a table can read column arrays
 * side by side at the same index. The firmware version is the only scalar value it reads.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class OutputPortsSummaryWrapper
	extends MessageWrapper
	implements IMessageWrapper, ITIMEPROVIDER, IOutputPortsSummaryWrapper {
		
	public OutputPortsSummaryWrapper() {
		super();
	}


	public String[] getAid() {
		return getStringArray("AID");
	}
	
	public String[] getHighestAlarm() {
		return getStringArray("HighestAlarm");
	}
	
	public String getModuleName() {
		// Returns an empty string instead of reading the message.
		return "";
	}
	
	public String[] getState() {
		return getStringArray("IocOutState");
	}
	
	public String[] getStatus() {
		return getStringArray("IocOutStatus");
	}

	public String[] getFrameType() {
		return getStringArray("IocOutFrameType");
	}

	public String[] getFreeFault() {
		return getStringArray("IocOutFreeFault");
	}

	public String[] getHoldoverFault() {
		return getStringArray("IocOutHoldFault");
	}

	public String[] getPortNames(String oaid) {
		// The key is "IocCktid" followed by oaid, so "2" gives the array stored under "IocCktid2".
		return getStringArray("IocCktid" + oaid);
	}

	public String getIMCFW() {
	    return getString("FirmwareVersionIMC");
	}

	public String[] getCrcEna() {
		return getStringArray("IocOutCrcEnabled");
	}

	public String[] getSsmEna() {
		return getStringArray("IocOutSsmEnabled");
	}

	public String[] getSsmBit() {
		return getStringArray("IocOutSsmBit");
	}

}

/*
 * Read-only accessors over a message's string fields for the NTP status of a port named by an
 * access id. Each per-port getter builds its key by appending the caller's aaid to a fixed prefix,
 * so one message can hold several ports side by side. System-level (Sys*) and peer-level (Peer*)
 * values are read the same way.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class NtpStatusWrapper extends MessageWrapper implements IMessageWrapper, ITIMEHUB5500, INtpStatusWrapper {
	public String getAid() {
		return super.getString("AID");
	}
	
	public String getPairNtp(String aaid) {
		// The key is the prefix plus aaid with no separator: aaid "A" reads "PairNtpA". The same
		// rule holds for every getter below.
		return super.getString("PairNtp" + aaid);
	}
	
	public String getSysStatLeap(String aaid) {
		return getString("SysLeapIndicator" + aaid);
	}
	
	public String getSysStatStratum(String aaid) {
		return getString("SysStratum" + aaid);
	}
	
	public String getSysStatPrecision(String aaid) {
		return getString("SysPrecision" + aaid);
	}
	
	public String getSysStatDelay(String aaid) {
		return getString("SysDelay" + aaid);
	}
	
	public String getSysStatDisp(String aaid) {
		return getString("SysDispersion" + aaid);
	}
	
	public String getSysPeer(String aaid) {
		return getString("SystemPeer" + aaid);
	}
	
	public String getPeerId(String aaid) {
		return getString("PeerReferenceId" + aaid);
	}
	
	public String getPeerStratum(String aaid) {
		return getString("PeerStratum" + aaid);
	}
	
	public String getPeerTime(String aaid) {
		return getString("PeerReferenceTime" + aaid);
	}
	
	public String getPeerPoll(String aaid) {
		return getString("PeerPollInterval" + aaid);
	}
	
	public String getPeerReach(String aaid) {
		return getString("PeerReach" + aaid);
	}
	
	public String getPeerOffset(String aaid) {
		return getString("PeerOffset" + aaid);
	}
}

/*
 * Summary across NTP cards. Each getter returns one String array read from a single key, covering
 * AIDs, port A and B status, card status, system stratum and main firmware.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class NtpPortsSummaryWrapper extends MessageWrapper implements IMessageWrapper,ITIMEHUB5500, INtpPortsSummaryWrapper {	
	
	public String[] getAid() {
		return getStringArray("AID");
	}
	public String[] getPAStatus() {	return getStringArray("PortAStatus");}
	public String[] getPBStatus() {	return getStringArray("PortBStatus");}	
	public String[] getCardStatus() {return getStringArray("NtpCardStatus");}
	/**
	 * Stratum and firmware are read as arrays, "SysStratum" and "MainNtpFirmware", in the same way
	 * as the status columns.
	 */
	public String[] getSysStatStratum() {return getStringArray("SysStratum");}	
	public String[] getNtpFirmware() {return getStringArray("MainNtpFirmware");}
}

/*
 * Declares array getters for an NTP ports summary, each returning one column indexed by row.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface INtpPortsSummaryWrapper extends IMessageWrapper {
	
	public String[] getAid();
	public String[] getPAStatus();
	public String[] getPBStatus();
	public String[] getCardStatus();
	public String[] getSysStatStratum();
	
	public String[] getNtpFirmware();
	
}

/*
 * Declares array getters for an NTP ports summary, each returning one column indexed by row;
 * ExpNtpPortsSummaryWrapper implements it.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IExpNtpPortsSummaryWrapper extends IMessageWrapper {
	
	public String[] getAid();
	public String[] getPAStatus();
	public String[] getPBStatus();
	public String[] getCardStatus();
	
	public String[] getSysStatLeap();
	public String[] getSysStatStratum();
	
	public String[] getNtpFirmware();
	
}

/*
 * Returns whole column arrays from the message for an NTP ports summary, one array per key such as
 * AID, port A and B status, card status, leap indicator, stratum and firmware; callers index them
 * in parallel by row.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class ExpNtpPortsSummaryWrapper extends MessageWrapper implements IMessageWrapper, ITIMEHUB5500,
		IExpNtpPortsSummaryWrapper { 

	@Override
	public String[] getAid(){
		return getStringArray("AID");
	}
	@Override
	public String[] getPAStatus(){
		return getStringArray("PortAStatus");
	}
	@Override
	public String[] getPBStatus(){
		return getStringArray("PortBStatus");
	}
	@Override
	public String[] getCardStatus(){
		return getStringArray("NtpCardStatus");
	}
	@Override
	public String[] getSysStatLeap(){
		return getStringArray("SysLeapIndicator");
	}	
	@Override
	public String[] getSysStatStratum(){
		return getStringArray("SysStratum");
	}

	@Override
	public String[] getNtpFirmware() {
		return getStringArray("ExNtpFirmware");
	}
}

/*
 * Summarizes retimer ports across the message. AID and highest alarm are read as one-dimensional
 * arrays, while each card attribute, such as IocRtmPState or IocRtmPLbo, is returned as a
 * two-dimensional array for the caller to index. It reads the same card keys as the retimer port
 * status wrapper but has no way to write values back.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class RetimerPortsSummaryWrapper
	extends MessageWrapper
	implements IMessageWrapper, ITIMEPROVIDER, IRetimerPortsSummaryWrapper {
		
	public RetimerPortsSummaryWrapper() {
		super();
	}

	public String[] getAid() {
		return getStringArray("AID");
	}

	public String[][] getCardState() {
		return getStringArrayofArray("IocRtmPState");
	}

	public String[][] getCardStatus() {
		return getStringArrayofArray("IocRtmPStatus");
	}

	public String[][] getCardLineBuildOut() {
		return getStringArrayofArray("IocRtmPLbo");
	}

	public String[][] getCardFreeFlt() {
		return getStringArrayofArray("IocRtmPFreeFault");
	}

	public String[][] getCardHoldFlt() {
		return getStringArrayofArray("IocRtmPHoldFault");
	}

	public String[][] getCardSlipThreshold() {
		return getStringArrayofArray("IocRtmPSlipChg");
	}

	public String[][] getCardCktid() {
		return getStringArrayofArray("IocCktid");
	}

	public String[] getCardHighestAlarm() {
		return getStringArray("HighestAlarm");
	}

	
}

package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * Wrapper class for the CDMA configuration module response message from the ot21
 * device.
 * 
 */
public class CDMAConfigMessageWrapper extends MessageWrapper implements IMessageWrapper, ICDMAConfigWrapper {

	/** {@inheritDoc} */
	@Override
	public String getFrequency(int aRow) {
		// A row outside the Frequency array throws ArrayIndexOutOfBoundsException.
		return super.getStringArray("Frequency")[aRow];
	}

	/** {@inheritDoc} */
	@Override
	public String getScanStat() {
		return super.getString("ScanningStatus");
	}

	/** {@inheritDoc} */
	@Override
	public int getNumberOfRows() {
		// Uses the raw array length rather than a WrapperUtility count, so every Frequency entry
		// in the message counts as a row.
		return super.getStringArray("Frequency").length;
	}
}

package com.telvenix.dci.ot21.ui.wrappers;

/**
 * Wrapper class for the CDMA status module response message from the ot21
 * device.
 * 
 */
public class CDMAStatusMessageWrapper extends AbstractAlarmStatusWrapper implements IAlarmStatusWrapper, ICDMAStatusWrapper {

	/** {@inheritDoc} */
	@Override
	public String getFrequency() {
		// The table getters are inherited from AbstractAlarmStatusWrapper. This class adds only
		// single-value fields.
		return super.getString("Frequency");
	}

	/** {@inheritDoc} */
	@Override
	public String getSignalStrength() {
		return super.getString("SignalStrength");
	}

	/** {@inheritDoc} */
	@Override
	public String getStatus() {
		return super.getString("Status");
	}

	/** {@inheritDoc} */
	@Override
	public String getScanStat() {
		// Reads the same ScanningStatus key as CDMAConfigMessageWrapper.
		return super.getString("ScanningStatus");
	}
}

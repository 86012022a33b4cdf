package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * C-RPT and S-CDMA-RPT Response(Request) interface
 * 
 */
public interface ICDMAStatusWrapper extends IMessageWrapper {

	/**
	 * Get Frequency value (static).
	 * 
	 * @return String value.
	 */
	public String getFrequency();

	/**
	 * Get Signal Strength value (static).
	 * 
	 * @return String value.
	 */
	public String getSignalStrength();

	/**
	 * Get Status value (static).
	 * 
	 * @return String value.
	 */
	public String getStatus();

	/**
	 * Get Scanning Status (static).
	 * 
	 * @return String value.
	 */
	public String getScanStat();
}

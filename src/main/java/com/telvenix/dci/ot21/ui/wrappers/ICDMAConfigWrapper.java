package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * C-CFG Response(Request) interface
 * 
 */
public interface ICDMAConfigWrapper extends IMessageWrapper {

	/**
	 * Get Frequency value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getFrequency(int aRow);

	/**
	 * Get Scanning Status (static)
	 * 
	 * @return String value.
	 */
	public String getScanStat();

	/**
	 * get the number of rows in this wrapper.
	 * 
	 * @return the number of rows.
	 */
	public int getNumberOfRows();
}

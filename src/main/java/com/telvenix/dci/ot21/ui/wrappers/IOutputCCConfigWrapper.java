package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * OUT-CC-CFG Response(Request) interface
 * 
 */
public interface IOutputCCConfigWrapper extends IMessageWrapper {

	/**
	 * Get AID, String value.
	 * 
	 * @return String value.
	 */
	public String getAid();

	/**
	 * Get Line AID value.
	 * 
	 * @param aRow
	 *            row to return.
	 * @return String value.
	 */
	public String getLineAid(int aRow);

	/**
	 * Get COMP (Compare) value.
	 * 
	 * @param aRow
	 *            row to return.
	 * @return String value.
	 */
	public String getComp(int aRow);

	/**
	 * Get Enabled value.
	 * 
	 * @param aRow
	 *            row to return.
	 * @return String value.
	 */
	public String getEnabled(int aRow);

	/**
	 * Get Framing Value
	 * 
	 * @return the framing value.
	 */
	public String getFraming();

	/**
	 * @return the number of output sections in the message.
	 */
	public int getNumberOfOutputPorts();

}

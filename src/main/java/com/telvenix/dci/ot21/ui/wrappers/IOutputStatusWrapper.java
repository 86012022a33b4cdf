package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * OUT-RPT  Response(Request) interface
 * 
 */
public interface IOutputStatusWrapper extends IMessageWrapper {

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
	 * Get Current Status value.
	 * 
	 * @param aRow
	 *            row to return.
	 * @return String value.
	 */
	public String getCurrentStatus(int aRow);

	/**
	 * Get PQL Value
	 * 
	 * @return the PQL value.
	 */
	public String getPql();

	/**
	 * Get SSM Description Value
	 * 
	 * @return the SSM Description value.
	 */
	public String getSsmDesc();

	/**
	 * Get Type Value
	 * 
	 * @return the type value.
	 */
	public String getType();

	/**
	 * @return the number of output sections in the message.
	 */
	public int getNumberOfOutputPorts();


}

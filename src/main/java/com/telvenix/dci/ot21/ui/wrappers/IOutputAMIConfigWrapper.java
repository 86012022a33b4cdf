package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * OUT-AMI-CFG Response(Request) interface
 * 
 */
public interface IOutputAMIConfigWrapper extends IMessageWrapper {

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
	 * Get ZS Value
	 * 
	 * @return the ZS value.
	 */
	public String getZs();

	/**
	 * Get CRC Value
	 * 
	 * @return the CRC value.
	 */
	public String getCrc();

	/**
	 * get the SSM Value
	 * 
	 * @return the SSM value.
	 */
	public String getSsm();

	/**
	 * Get the BIT Value
	 * 
	 * @return the BIT value.
	 */
	public String getBit();

	/**
	 * get the AIS Value
	 * 
	 * @return the AIS value.
	 */
	public String getAis();

	/**
	 * get the squelching value.
	 * 
	 * @param aRow
	 *            row to return.
	 * @return squelch value.
	 */
	public String getSquelch(int aRow);

	/**
	 * @return the number of output sections in the message.
	 */
	public int getNumberOfOutputPorts();

}

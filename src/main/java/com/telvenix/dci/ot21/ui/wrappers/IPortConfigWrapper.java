package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * P-CFG Response(Request) interface
 * 
 */
public interface IPortConfigWrapper extends IMessageWrapper {

	/**
	 * Get AID value.
	 * 
	 * @return String value.
	 */
	public String getAid();

	/**
	 * Get AIS value.
	 * 
	 * @return String value.
	 */
	public String getAis();

	/**
	 * Get BIT value.
	 * 
	 * @return String value.
	 */
	public String getBit();

	/**
	 * Get COMP value.
	 * 
	 * @return String value.
	 */
	public String getComp();

	/**
	 * Get CRC value.
	 * 
	 * @return String value.
	 */
	public String getCrc();

	/**
	 * Get Framing value.
	 * 
	 * @return String value.
	 */
	public String getFraming();

	/**
	 * Get PQL value.
	 * 
	 * @return String value.
	 */
	public String getPql();

	/**
	 * Get SSM value.
	 * 
	 * @return String value.
	 */
	public String getSsm();

	/**
	 * Get Enabled.
	 * 
	 * @return String value.
	 */
	public String getEnabled();

	/**
	 * Get Tim value.
	 * 
	 * @return String value.
	 */
	public String getTim();

	/**
	 * Get ZS value.
	 * 
	 * @return String value.
	 */
	public String getZs();

	/**
	 * Get Port value.
	 * 
	 * @return String value.
	 */
	public String getPort();

	/**
	 * Get Bypass value.
	 * 
	 * @return String value.
	 */
	public String getBypass();

	/**
	 * Get Squelching value.
	 * 
	 * @return String value.
	 */
	public String getSquelch();

}

package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * I-CFG Response(Request)
 * 
 */
public interface IInputConfigWrapper extends IMessageWrapper {

	/**
	 * Get AID value.
	 * 
	 * @return String value.
	 */
	public String getAid();

	/**
	 * Get BIT value.
	 * 
	 * @return String value.
	 */
	public String getBit();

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
	 * Get Enabled value.
	 * 
	 * @return String value.
	 */
	public String getEnabled();

	/**
	 * Get Tim value.
	 * 
	 * @return String value.
	 */
	public String getTIM();

	/**
	 * Get Bypass Value
	 * 
	 * @return the bypass value.
	 */
	public String getBypass();

	/**
	 * Get Term Value
	 * 
	 * @return the term value.
	 */
	public String getTerm();

	/**
	 * Get ZS Value
	 * 
	 * @return the ZS Value
	 */
	public String getZs();

}

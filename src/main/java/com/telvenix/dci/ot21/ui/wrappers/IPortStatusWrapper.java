package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * P-RPT Response(Request) interface
 * 
 */
public interface IPortStatusWrapper extends IMessageWrapper {

	/**
	 * Get AID value.
	 * 
	 * @return String value.
	 */
	public String getAid();

	/**
	 * Get PQL value.
	 * 
	 * @return String value.
	 */
	public String getPql();

	/**
	 * Get SSM Description.
	 * 
	 * @return String value.
	 */
	public String getSsmDesc();

	/**
	 * Get Status value.
	 * 
	 * @return String value.
	 */
	public String getStatus();

}

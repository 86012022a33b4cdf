package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * ST-BAR Response(Request) interface
 * 
 */
public interface IStatusBarWrapper extends IMessageWrapper {

	/**
	 * Get System value (static).
	 * 
	 * @return String value.
	 */
	public String getSystem();

	/**
	 * Get Port value (static).
	 * 
	 * @return String value.
	 */
	public String getPort();

	/**
	 * Get Clock value (static).
	 * 
	 * @return String value.
	 */
	public String getClock();

	/**
	 * Get Status value (static).
	 * 
	 * @return String value.
	 */
	public String getStatus();
}

package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * SYS-CFG Response(Request) interface
 * 
 */
public interface ISystemConfigWrapper extends IMessageWrapper {

	/**
	 * Get Name value (static).
	 * 
	 * @return String value.
	 */
	public String getName();

	/**
	 * Get Date value (static).
	 * 
	 * @return String value.
	 */
	public String getDate();

	/**
	 * Get Time value (static).
	 * 
	 * @return String value.
	 */
	public String getTime();

	/**
	 * Get Active value (static).
	 * 
	 * @return String value.
	 */
	public String getActive();
}

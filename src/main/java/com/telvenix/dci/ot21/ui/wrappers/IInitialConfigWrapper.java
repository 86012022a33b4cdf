package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * INIT-INV-STAT Response(Request) interface
 * 
 */
public interface IInitialConfigWrapper extends IMessageWrapper {

	/**
	 * Get AID, String value.
	 * 
	 * @return String value.
	 */
	public String getAid();

	/**
	 * Get Status value (static).
	 * 
	 * @return String value.
	 */
	public String getStatus();

	/**
	 * Get Type value (static).
	 * 
	 * @return String value.
	 */
	public String getType();

	/**
	 * Get Highest Alarm value (static).
	 * 
	 * @return String value.
	 */
	public String getHighestAlarm();

	/**
	 * Get Software Part value (static).
	 * 
	 * @return String value.
	 */
	public String getSoftwarePart();

	/**
	 * Get Software Revision value (static).
	 * 
	 * @return String value.
	 */
	public String getSoftwareRev();
}

package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * INIT-INV-STAT Response(Request) interface
 * 
 */
public interface IInventoryWrapper extends IMessageWrapper {

	/**
	 * Get Serial Number value (static).
	 * 
	 * @return String value.
	 */
	public String getSerialNumber();

	/**
	 * Get Hardware Part Number value (static).
	 * 
	 * @return String value.
	 */
	public String getHardwarePart();

	/**
	 * Get Software Part Number value (static).
	 * 
	 * @return String value.
	 */
	public String getSoftwareNumber();

	/**
	 * Get Software Revision value (static).
	 * 
	 * @return String value.
	 */
	public String getSoftwareRevision();

	/**
	 * Get Manufacture Date value (static).
	 * 
	 * @return String value.
	 */
	public String getManufactureDate();
}

package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Interface to be used to read an ISystemInventory.
 * 
 */
public interface ISystemInventoryWrapper extends IMessageWrapper {
	public String getSerialNumber();

	public String getHardwarePart(); // --- Hardware Part Number

	public String getHardwareRevision();

	/**
	 * Implementations read this from the "SoftwarePart" key, so the method name and key differ.
	 */
	public String getSoftwareNumber(); // --- Software Part Number

	public String getSoftwareRevision();

	public String getManufactureDate();
}

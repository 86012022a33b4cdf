package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Defines the interface that a buffer status message wrapper should implement.
 */
public interface IBufferStatusWrapper extends IMessageWrapper
{
	/**
	 * All values, including both dates, are returned as strings, so their format is up to the
	 * implementation.
	 */
	public String getSerialNumber();
	public String getHardwareRevision();
	public String getHardwarePart();
	public String getManufactureDate();
	public String getServiceDate();
}

/*
 * Reads inventory strings for the unit: serial number, hardware part and revision, software part
 * and revision, and manufacture date.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class SystemInventoryMessageWrapper extends MessageWrapper implements
		IMessageWrapper, ISystemInventoryWrapper {

	@Override
	public String getSerialNumber() {
		// The key is "Serial", which is shorter than the method name.
		return super.getString("Serial");
	}

	@Override
	public String getHardwarePart() {
		return super.getString("HardwarePart");
	}

	@Override
	public String getHardwareRevision() {
		return super.getString("HardwareRevision");
	}

	/**
	 * getSoftwareNumber reads key "SoftwarePart", the same key InitialConfigInfoMessageWrapper
	 * reads in getSoftwarePart.
	 */
	@Override
	public String getSoftwareNumber() {
		return super.getString("SoftwarePart");
	}

	@Override
	public String getSoftwareRevision() {
		return super.getString("SoftwareRev");
	}

	@Override
	public String getManufactureDate() {
		return super.getString("ManufactureDate");
	}
}

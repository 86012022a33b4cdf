package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.BufferModuleAlarmWrapper;

/**
 * The specific implementation of the Buffer Module status message.
 */
public class BufferModuleStatusMessageWrapper extends BufferModuleAlarmWrapper
	implements ISSU2000, IMessageWrapper, IAlarmStatusWrapper,
	IInventoryMessageWrapper, IBufferStatusWrapper, IAlarmStatusIndicatorWrapper{
	
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInventoryMessageWrapper#getSerialNumber()
	 */
	public String getSerialNumber() {
		return super.getString("Serial");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInventoryMessageWrapper#getHardwareRevision()
	 */
	public String getHardwareRevision() {
		return super.getString("HardwareRevision");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInventoryMessageWrapper#getHardwarePart()
	 */
	public String getHardwarePart() {
		return super.getString("HardwarePart");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInventoryMessageWrapper#getManufactureDate()
	 */
	public String getManufactureDate() {
		return super.getString("ManufactureDate");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInventoryMessageWrapper#getServiceDate()
	 */
	public String getServiceDate() {
		// The service date is read from the "LastResetDate" field.
		return super.getString("LastResetDate");
	}
	/**
	 * Gets the adapter.
	 * @return The adapter
	 */
	public String getAdapter() {
		return super.getString("Adapter");
	}
	/**
	 * Gets the PLD Revision Count.
	 * @return The PLD Revision Count.
	 */
	public String[] getPLDRevisionCount() {
		// Returns the whole array read under this key; callers index into it themselves.
		return super.getStringArray("PLDRevisionCount");
	}
	/**
	 * Gets the PLD revision.
	 * @return The PLD revision.
	 */
	public String[] getPLDModuleRevision() {
		// The key is spelled "PLDRevison", and the lookup matches only that exact name.
		return super.getStringArray("PLDRevison");
	}
}

package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Wrapper for the NTP Module Inventory message.
 */
public class NtpOutputModuleInventoryMessageWrapper extends
		InventoryMessageWrapper implements IMessageWrapper,
		IInventoryMessageWrapper, IShortInventoryWrapper {
}

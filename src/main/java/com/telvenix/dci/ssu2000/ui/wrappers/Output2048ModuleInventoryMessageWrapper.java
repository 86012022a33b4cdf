package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Wrapper for the 2048 Output Module inventory message.
 */
public class Output2048ModuleInventoryMessageWrapper extends
		InventoryMessageWrapper implements IMessageWrapper,
		IInventoryMessageWrapper, IShortInventoryWrapper {
}

package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * A wrapper retrieving fields associated with a clock inventory.
 */
public class ClockModuleInventoryMessageWrapper extends InventoryMessageWrapper implements IMessageWrapper,
	IInventoryMessageWrapper, IShortInventoryWrapper {
}

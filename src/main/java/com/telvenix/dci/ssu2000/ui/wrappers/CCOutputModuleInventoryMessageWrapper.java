package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * A wrapper for a CC Output Module iventory.
 */
public class CCOutputModuleInventoryMessageWrapper extends InventoryMessageWrapper implements IMessageWrapper,
	ISSU2000, IInventoryMessageWrapper, IShortInventoryWrapper {

}

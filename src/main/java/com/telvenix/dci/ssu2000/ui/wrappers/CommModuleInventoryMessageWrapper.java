package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * A comm module inventory.
 */
public class CommModuleInventoryMessageWrapper extends InventoryMessageWrapper 
	implements IMessageWrapper, ISSU2000, IInventoryMessageWrapper, IShortInventoryWrapper {

}

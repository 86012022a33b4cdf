package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * A DS1 Input Module inventory.
 */
public class DS1InputModuleInventoryMessageWrapper extends InventoryMessageWrapper 
	implements IMessageWrapper, IShortInventoryWrapper, IInventoryMessageWrapper {

}

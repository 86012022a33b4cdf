/*
 * Types the E1 output module inventory message; all inventory reading is inherited from
 * InventoryMessageWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public class E1OutputModuleInventoryMessageWrapper extends
		InventoryMessageWrapper implements IMessageWrapper, IInventoryMessageWrapper, IShortInventoryWrapper {
	
}

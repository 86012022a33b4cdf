/*
 * Inventory wrapper for one output module type; all behaviour is inherited from
 * InventoryMessageWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public class OutputJCCModuleInventoryMessageWrapper extends
		InventoryMessageWrapper implements IMessageWrapper,
		IInventoryMessageWrapper, IShortInventoryWrapper {

}

package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * A CC Input Module inventory message wrapper.
 */
public class CCInputModuleInventoryMessageWrapper extends InventoryMessageWrapper
	implements IMessageWrapper, IShortInventoryWrapper, IInventoryMessageWrapper {

}

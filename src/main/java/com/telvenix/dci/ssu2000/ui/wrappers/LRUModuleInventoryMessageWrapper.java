/*
 * Adds no members. Its inventory getters come unchanged from InventoryMessageWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public class LRUModuleInventoryMessageWrapper extends InventoryMessageWrapper implements IMessageWrapper,IShortInventoryWrapper,IInventoryMessageWrapper {

}

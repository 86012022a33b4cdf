/*
 * Adds no members. The inventory getters of InventoryMessageWrapper serve this module unchanged.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public class JCCInputModuleInventoryMessageWrapper extends InventoryMessageWrapper implements IMessageWrapper, IShortInventoryWrapper,
        IInventoryMessageWrapper {

}

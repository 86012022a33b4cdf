package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Adds no members; inventory behaviour is inherited from InventoryMessageWrapper.
 */
public class GPSModuleInventoryMessageWrapper extends InventoryMessageWrapper
    implements ISSU2000, IMessageWrapper, IInventoryMessageWrapper {
}

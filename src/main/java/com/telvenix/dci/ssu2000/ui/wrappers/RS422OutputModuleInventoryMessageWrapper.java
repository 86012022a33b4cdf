/*
 * Adds no members: all behavior comes from InventoryMessageWrapper, and the interfaces only widen
 * its types.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public class RS422OutputModuleInventoryMessageWrapper extends InventoryMessageWrapper implements IMessageWrapper, IInventoryMessageWrapper, IShortInventoryWrapper
{
}

/*
 * Inventory wrapper for the PTP output module; behaviour inherited from InventoryMessageWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

public class PtpOutputModuleInventoryMessageWrapper extends
		InventoryMessageWrapper implements IInventoryMessageWrapper {

}

/*
 * Combines the port-status, BPV, module-status and short-inventory views. getPortAID and
 * getNumberOfRows are shared, so one row count serves both tables.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ILRUModuleStatusWrapper extends ILRUModulePortStatusWrapper, ILRUModuleDataBPVWrapper, IModuleStatus, IShortInventoryWrapper, IMessageWrapper {
	String getClksrc();

	String getCtaid();
}

/*
 * Declares a single getter that returns a status string.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IModuleStatus extends IMessageWrapper {
	public String getStatus();
	
}

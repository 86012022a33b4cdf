/*
 * Exposes one module status string.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IModuleStatus extends IMessageWrapper
{
	public String getStatus();
}

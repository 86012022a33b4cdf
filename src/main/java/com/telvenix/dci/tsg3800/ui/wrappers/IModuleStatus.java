/*
 * A single status getter shared by the clock, CPU and frame generator wrappers.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IModuleStatus extends IMessageWrapper {
	public String getStatus();
}

/*
 * Gives a single module status string, which is mixed into several module wrappers.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IModuleStatus extends IMessageWrapper {
	String getModuleStatus();
}

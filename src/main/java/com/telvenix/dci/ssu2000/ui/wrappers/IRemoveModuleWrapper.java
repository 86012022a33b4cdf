/*
 * Carries a single location string for a module-removal message.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IRemoveModuleWrapper extends IMessageWrapper {
	String getLocation();
}

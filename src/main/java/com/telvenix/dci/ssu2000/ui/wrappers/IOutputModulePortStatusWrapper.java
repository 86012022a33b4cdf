/*
 * Exposes only the row count of an output module's port status, beyond what IMessageWrapper gives.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IOutputModulePortStatusWrapper extends IMessageWrapper {
	int getNumberOfRows();
}

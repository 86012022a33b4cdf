/*
 * Adds redundancy partner, PQL and clock to the inherited module status string.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IOutputModuleStatusWrapper extends IMessageWrapper, IModuleStatus {
	String getRedundantTo();

	String getPQL();

	String getClock();
}

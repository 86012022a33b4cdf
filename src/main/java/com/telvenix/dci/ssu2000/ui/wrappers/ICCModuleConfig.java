/*
 * Declares two string getters, minimum clock and clock bypass.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ICCModuleConfig extends IMessageWrapper {

	public String getMinClock();

	public String getClockBypass();

}

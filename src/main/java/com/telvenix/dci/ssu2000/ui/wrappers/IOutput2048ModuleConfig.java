/*
 * Gives three module-wide settings: minimum clock, clock bypass and fault mode.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IOutput2048ModuleConfig extends IMessageWrapper {
	String getMinClock();

	String getClockBypass();

	String getFaultMode();
}

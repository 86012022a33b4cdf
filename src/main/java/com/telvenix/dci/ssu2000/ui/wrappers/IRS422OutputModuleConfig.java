/*
 * Gives three module settings as Strings: mode, clock bypass and FLT mode.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IRS422OutputModuleConfig extends IMessageWrapper {
	String getMode();

	String getClockBypass();

	String getFLTMode();
}

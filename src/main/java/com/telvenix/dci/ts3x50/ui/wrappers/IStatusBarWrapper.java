/*
 * Exposes a status string and a name for a status bar display.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IStatusBarWrapper extends IMessageWrapper {
	
	String getStatus();
	String getName();
}

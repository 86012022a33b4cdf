/*
 * Exposes two string fields of one message, a status and a name.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IStatusBarWrapper extends IMessageWrapper {

	public String getStatus();
	
	public String getName();
}

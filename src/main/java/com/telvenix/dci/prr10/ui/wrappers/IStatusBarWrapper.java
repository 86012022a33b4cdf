/*
 * Declares the select, name and status strings of a status bar message.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IStatusBarWrapper extends IMessageWrapper {

	public String getSelect();

	public String getName();

	public String getStatus();

}

package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Read-only view of the device status, refresh tag and user name shown in the bottom status bar.
 */
public interface IStatusBarWrapper extends IMessageWrapper {

	/**
	 * Returns the device status to be displayed in the bottom status bar.
	 * 
	 * @return the device status
	 */
	public abstract String getStatus();

	/**
	 * Returns the refresh tag to be displayed in the bottom status bar.
	 * 
	 * @return the refresh tag
	 */
	public abstract String getRefaid();

	/**
	 * Returns the user name to be displayed in the bottom status bar.
	 * 
	 * @return the user name
	 */
	public abstract String getName();
}

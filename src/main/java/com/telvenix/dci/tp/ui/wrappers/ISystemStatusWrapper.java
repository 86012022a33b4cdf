package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Identifies the chassis shown in the top status bar, as opposed to the bottom bar served by
 * IStatusBarWrapper.
 */
public interface ISystemStatusWrapper extends IMessageWrapper {

	/**
	 * Returns AID to be displayed in the top status bar.
	 * 
	 * @return the AID
	 */
	public abstract String getAid();


	/**
	 * Returns the AID type to be displayed in the top status bar.
	 *
	 * @return the AID type
	 */
	public abstract String getAidType();

	/**
	 * Returns the NE Type of this chassis in the top status bar.
	 * 
	 * @return the NE type
	 */
	public abstract String getNeType();

}

package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * LED Information wrapper interface.
 * 
 */
public interface ILEDInfoWrapper extends IMessageWrapper {

	/**
	 * @return the active status.
	 */
	public String getActive();

	/**
	 * @return the critical status.
	 */
	public String getCritical();

	/**
	 * @return the holdover status.
	 */
	public String getHoldover();

	/**
	 * @return the input status.
	 */
	public String getInput();

	/**
	 * @return the major alarm status.
	 */
	public String getMajor();

	/**
	 * @return the minor alarm status.
	 */
	public String getMinor();

	/**
	 * @return the power status.
	 */
	public String getPower();

	/**
	 * @return the tracking status.
	 */
	public String getTracking();
}

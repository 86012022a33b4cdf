package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * This is the interface for displaying alarms within the logical view panel
 * 
 */
public interface ILogicalViewAlarmWrapper extends IMessageWrapper {

	/**
	 * 
	 * @param mIterator
	 *            int
	 * @return String
	 */
	public String getAID(int mIterator);

	/**
	 * 
	 * @param mIterator
	 *            int
	 * @return String
	 */
	public String getAlarm(int mIterator);

}

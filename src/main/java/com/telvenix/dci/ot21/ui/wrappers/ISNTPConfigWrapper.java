package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * SNTP wrapper interface
 * 
 */
public interface ISNTPConfigWrapper extends IMessageWrapper {

	/**
	 * Get SNTP Broadcast Mask Setting
	 * 
	 * @return the broadcast mask.
	 */
	public String getBroadcastMask();

	/**
	 * Get SNTP Broadcast Interval Setting
	 * 
	 * @return the broadcast interval.
	 */
	public String getBroadcastInterval();

}

package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Class used to retrieve information from the LED message.
 * 
 *
 */
public interface ILEDInfoWrapper extends IMessageWrapper
{

	/**
	 * Only the GPS LED value is exposed, as a string.
	 */
	public abstract String getGpsLed();

}

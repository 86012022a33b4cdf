/*
 * Reads the GPS LED state from the message's LEDGps key.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class LEDInfoMessageWrapper extends MessageWrapper
		implements ILEDInfoWrapper
{
	public String getGpsLed()
	{
		return super.getString("LEDGps");
	}
}

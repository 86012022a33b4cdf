/*
 * Exposes a single LED state string, read from the message key LEDGps.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class LEDInfoMessageWrapper extends MessageWrapper implements ILEDInfoWrapper {

	public String getGpsLed() {
		return super.getString("LEDGps");
	}
	
}

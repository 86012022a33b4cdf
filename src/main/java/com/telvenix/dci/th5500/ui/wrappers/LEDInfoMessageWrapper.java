/*
 * Exposes the single LEDPower value of an LED info message.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class LEDInfoMessageWrapper extends MessageWrapper implements ILEDInfoWrapper
{

	public String getPower() 
	{
		return super.getString("LEDPower");
	}
	
	

}

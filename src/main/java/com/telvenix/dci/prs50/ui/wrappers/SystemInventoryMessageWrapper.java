/*
 * Inventory message view whose one getter returns the FirmwareVersion key as text.
 */
package com.telvenix.dci.prs50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class
	SystemInventoryMessageWrapper
	extends MessageWrapper
	implements
	ISystemInventoryWrapper  {
	
	public String getFirmwareVersion() {
		return super.getString("FirmwareVersion");
	}

}

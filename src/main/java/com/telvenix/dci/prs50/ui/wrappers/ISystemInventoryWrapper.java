/*
 * Contract exposing only the firmware version string of an inventory message.
 */
package com.telvenix.dci.prs50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface
	ISystemInventoryWrapper
	extends IMessageWrapper {

    public String getFirmwareVersion();

}

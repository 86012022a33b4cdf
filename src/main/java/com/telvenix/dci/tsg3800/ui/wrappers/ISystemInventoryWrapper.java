/*
 * String getters for the firmware revision and boot code version of an inventory message.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ISystemInventoryWrapper extends IMessageWrapper {

	String getFirmwareRevision();

	String getBootCodeVersion();

}

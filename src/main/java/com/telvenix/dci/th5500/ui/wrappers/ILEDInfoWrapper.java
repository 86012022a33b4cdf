/*
 * Declares one getter that returns the power value as a string.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ILEDInfoWrapper extends IMessageWrapper{
	public String getPower();
}

/*
 * Exposes a single power value as a string.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ILEDInfoWrapper extends IMessageWrapper
{
	public String getPower();
}

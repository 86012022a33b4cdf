/*
 * Reads the address that was pinged and the result, each as a string.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IPingMessageWrapper extends IMessageWrapper
{
	public String getAddress();
	public String getResult();
}

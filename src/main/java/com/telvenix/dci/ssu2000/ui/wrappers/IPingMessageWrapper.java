/*
 * Gives the pinged address and its result, both as Strings.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IPingMessageWrapper extends IMessageWrapper {
	String getAddress();

	String getResult();
}

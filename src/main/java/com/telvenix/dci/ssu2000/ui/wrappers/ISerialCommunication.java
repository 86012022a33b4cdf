/*
 * Gives serial settings by index: baud rate, echo, end-of-line, mode and timeout. No row count is
 * declared here.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ISerialCommunication extends IMessageWrapper {
	String getBaudRate(int index);

	String getEcho(int index);

	String getEOL(int index);

	String getMode(int index);

	String getTimeout(int index);
}

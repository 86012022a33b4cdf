/*
 * Declares lookups of commands by row and of security levels by row name, plus a row count.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ICommandSecurityMessageWrapper extends IMessageWrapper{
	public String getCommand(int row);
	public String getSecurityLevel(String rowName);
	public int getNumberOfRows();
}

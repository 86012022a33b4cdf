/*
 * Row-indexed command names with their security levels, plus the number of rows.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ICommandSecurityMessageWrapper extends IMessageWrapper
{
	public String getCommand(int aRow);
	public String getSecurityLevel(int aRow);
	public int    getNumberOfRows();
}

/*
 * Supplies the status bar's three values (overall status, system name and reference clock), each
 * read as a single string from a fixed message key.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class StatusBarMessageWrapper extends MessageWrapper implements ITIMEHUB5500, IMessageWrapper
{

	public StatusBarMessageWrapper()
	{
	}
	
	public String getStatus()
	{
		return super.getString("Status");
	}
	
	public String getSystemName()
	{
		return super.getString("System");
	}
	
	public String getRefClk()
	{
		return super.getString("ReferenceClock");
	}
}

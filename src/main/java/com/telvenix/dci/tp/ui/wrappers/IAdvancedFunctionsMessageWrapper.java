/*
 * Declares string getters for dual-IOC status, IOC firmware revisions, and the Ioc1 and Ioc2
 * modes.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IAdvancedFunctionsMessageWrapper extends IMessageWrapper
{
	// AdvancedFunctionsMessage parameters.
	public String getDualIocStatus();
	public String getIocFwRevisions();
	public String getIoc1Mode();
	public String getIoc2Mode();
}

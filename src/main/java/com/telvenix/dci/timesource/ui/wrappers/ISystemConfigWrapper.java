/*
 * Gives read-only access to three system configuration strings, and implementations map each
 * getter to a message key.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ISystemConfigWrapper extends IMessageWrapper {
	
	public String getName();
	
	public String getTOD();
	
	public String getTimeOffset();
	
}

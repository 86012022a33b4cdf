/*
 * Contract for initial configuration text fields; InitialConfigInfoMessageWrapper reads NEType
 * from the NetworkElementType key.
 */
package com.telvenix.dci.prs50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface
	IInitialConfigWrapper
	extends IMessageWrapper {
	public String getAID();

	public String getStatus();

	public String getHighestAlarm();

	public String getNEType();
}

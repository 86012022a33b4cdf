/*
 * Reads initial configuration as strings: AID, status, type, highest alarm, and software revision
 * and part.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IInitialConfigWrapper extends IMessageWrapper
{
	public String getAid();
	public String getStatus();
	public String getType();
	public String getHighestAlarm();
	public String getSoftwareRevision();
	public String getSoftwarePart();
}

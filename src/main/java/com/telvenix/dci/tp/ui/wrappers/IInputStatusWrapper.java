/*
 * Reads an input module's status as strings: AID, AID type, module type, mode and status.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IInputStatusWrapper extends IMessageWrapper
{
	public String getAid();
	public String getAidType();
	public String getModuleType();
	public String getMode();
	public String getStatus();
}

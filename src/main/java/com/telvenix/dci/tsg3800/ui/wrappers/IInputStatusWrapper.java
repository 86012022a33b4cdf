/*
 * String getters for an input status message: AID, AID type, module type, mode and status.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IInputStatusWrapper extends IMessageWrapper {
	public String getAid();
	
	public String getAidType();
	
    public String getModuleType();

    public String getMode();

    public String getStatus();
}

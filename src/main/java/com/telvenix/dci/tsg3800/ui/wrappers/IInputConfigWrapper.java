/*
 * String getters for an input configuration message's AID, AID type and module type.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IInputConfigWrapper extends IMessageWrapper {

	String getAid();
	
	String getAidType();
	
	String getModuleType();

}

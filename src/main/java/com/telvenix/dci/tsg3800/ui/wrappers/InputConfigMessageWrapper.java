/*
 * Reads an input configuration message's AID, AID type and module type, each by its own key from
 * the inherited MessageWrapper store, with no derived values or row indexing.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class InputConfigMessageWrapper extends MessageWrapper
                                       implements IInputConfigWrapper {

	/** @see IInputConfigWrapper#getAid() */
	public String getAid() {
		return super.getString("AID");
	}

	/** @see IInputConfigWrapper#getAidType() */
	@Override
	public String getAidType() {
		return super.getString("AidType");
	}

	/** @see IInputConfigWrapper#getModuleType() */
	@Override
	public String getModuleType() {
		return super.getString("ModuleType");
	}
	
}

/*
 * Gives the AID and AID type of an input-configuration message, each read from a fixed key through
 * the inherited getString.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * Message wrapper for input configuration information.
 * 
 */
public class InputConfigMessageWrapper extends MessageWrapper implements
		IInputConfigWrapper {

	public String getAid() {
		return super.getString("AID");
	}

	public String getAidType() {
		return super.getString("AidType");
	}

}

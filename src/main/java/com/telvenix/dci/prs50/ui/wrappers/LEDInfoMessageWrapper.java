/*
 * Reads the seven LED states from a message, each getter returning the string under the key equal
 * to its name minus get, e.g. getCesiumLock reads CesiumLock.
 */
package com.telvenix.dci.prs50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class LEDInfoMessageWrapper extends MessageWrapper implements ILEDInfoWrapper{
	
	/**
	 * Values are returned as raw text.
	 */
	public String getPower() {
		return super.getString("Power");
	}
	
    public String getPowerA() {
	return super.getString("PowerA");
    }

    public String getPowerB() {
	return super.getString("PowerB");
    }

    public String getCritical() {
	return super.getString("Critical");
    }

    public String getMinor() {
	return super.getString("Minor");
    }

    public String getInitialization() {
	return super.getString("Initialization");
    }

    public String getCesiumLock() {
	return super.getString("CesiumLock");
    }

}

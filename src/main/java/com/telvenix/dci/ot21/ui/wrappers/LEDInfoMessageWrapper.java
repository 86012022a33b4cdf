/*
 * Reads LED indicator states as strings, one getter per indicator keyed by its capitalised name,
 * such as "Power" or "Tracking". It also implements IOT21, though none of the getters here use its
 * members.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class LEDInfoMessageWrapper extends MessageWrapper implements
		IMessageWrapper, ILEDInfoWrapper, IOT21 {

	/**
	 * Like every getter in this class, this reads the value afresh from the message on each call.
	 */
	@Override
	public String getActive() {
		return super.getString("Active");
	}

	@Override
	public String getCritical() {
		return super.getString("Critical");
	}

	@Override
	public String getHoldover() {
		return super.getString("Holdover");
	}

	@Override
	public String getInput() {
		return super.getString("Input");
	}

	@Override
	public String getMajor() {
		return super.getString("Major");
	}

	@Override
	public String getMinor() {
		return super.getString("Minor");
	}

	@Override
	public String getPower() {
		return super.getString("Power");
	}

	@Override
	public String getTracking() {
		return super.getString("Tracking");
	}

}

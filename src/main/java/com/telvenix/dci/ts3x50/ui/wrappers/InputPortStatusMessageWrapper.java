/*
 * Maps one input port's status message to named string getters, each reading a single key from the
 * wrapped message through MessageWrapper's getString. getAidType is an extra method beyond
 * IInputPortStatusWrapper, so it can only be reached through this class type.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * UI wrapper specific to the TS3X50/TimeSync modules only.  Provides
 * transformation API from {@link com.telvenix.dci.sm.IMessage} to UI panel.
 */
public class InputPortStatusMessageWrapper extends MessageWrapper
		implements IMessageWrapper, ITS3X50, IInputPortStatusWrapper {
	public InputPortStatusMessageWrapper() {
	}
	/**
	 * getAid and getAidType call super.getString while the later getters call getString directly.
	 * Both forms reach MessageWrapper's method, because this class does not override it.
	 */
	public String getAid() {
		return super.getString("AID");
	}
	/**
	 * 
	 * @return {@link ITS3X50#PORT_INPUT},
	 * 	{@link ITS3X50#PORT_INPUT_GROUP}
	 */
	public String getAidType() {
		return super.getString("AidType");
	}
	/**
	 * Each key is matched exactly as written, so a rename here has to match the key the message
	 * was built with.
	 */
	public String getEnsembler() {
		return getString("Ensembler");
	}
	public String getMonitor() {
		return getString("Monitor");
	}
	public String getSsm() {
		return getString("SSM");
	}
	public String getSignal() {
		return getString("Signal");
	}
	public String getSsmChannel() {
		return getString("SSMChannel");
	}
	public String getFrequency() {
		return getString("Frequency");
	}
	public String getDeviceType() {
		return getString("DeviceType");
	}
	/**
	 * The framing value is read from the SPANFraming key, not from a key named Framing.
	 */
	public String getFraming() {
		return getString("SPANFraming");
	}
}

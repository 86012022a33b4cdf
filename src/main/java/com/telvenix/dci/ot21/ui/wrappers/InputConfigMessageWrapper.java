/*
 * Exposes an input's configuration as strings, each getter reading one fixed key from the
 * inherited message; nothing is cached, so every call goes back to getString.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class InputConfigMessageWrapper extends MessageWrapper implements
		IMessageWrapper, IInputConfigWrapper {

	@Override
	public String getAid() {
		return super.getString("AID");
	}

	@Override
	public String getBit() {
		return super.getString("Bit");
	}

	@Override
	public String getCrc() {
		return super.getString("CRC");
	}

	@Override
	public String getFraming() {
		return super.getString("Framing");
	}

	@Override
	public String getPql() {
		return super.getString("PQL");
	}

	@Override
	public String getSsm() {
		return super.getString("SSM");
	}

	@Override
	public String getEnabled() {
		return super.getString("Enabled");
	}

	@Override
	public String getTIM() {
		return super.getString("TIM");
	}
	
	/**
	 * The key is the short form "BYP", not "Bypass"; PortConfigMessageWrapper reads the same key.
	 */
	@Override
	public String getBypass() {
		return super.getString("BYP");
	}
	
	@Override
	public String getTerm() {
		return super.getString("Term");
	}

	/**
	 * Key "ZS" is also read by the port and AMI output config wrappers.
	 */
	@Override
	public String getZs() {
		return super.getString("ZS");
	}
}

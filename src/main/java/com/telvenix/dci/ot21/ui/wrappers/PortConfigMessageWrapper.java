/*
 * Reads one port's configuration as single strings, each getter mapped to one fixed key of the
 * inherited message; unlike the output config wrappers, nothing here is indexed by row.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class PortConfigMessageWrapper extends MessageWrapper implements
		IMessageWrapper, IPortConfigWrapper {

	@Override
	public String getAid() {
		return super.getString("AID");
	}

	@Override
	public String getAis() {
		return super.getString("AIS");
	}

	@Override
	public String getBit() {
		return super.getString("Bit");
	}

	@Override
	public String getComp() {
		return super.getString("Comp");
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

	/**
	 * The method is named getTim, while InputConfigMessageWrapper names the same "TIM" key getTIM.
	 */
	@Override
	public String getTim() {
		return super.getString("TIM");
	}

	@Override
	public String getZs() {
		return super.getString("ZS");
	}

	@Override
	public String getPort() {
		return super.getString("Port");
	}
	
	/**
	 * Uses the short key "BYP", matching InputConfigMessageWrapper.getBypass.
	 */
	@Override
	public String getBypass() {
		return super.getString("BYP");
	}
	
	/**
	 * Squelch is a single value here, whereas the output config wrappers read it per row.
	 */
	@Override
	public String getSquelch() {
		return super.getString("Squelch");
	}
}

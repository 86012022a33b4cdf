/*
 * Reads AMI output configuration from the message. Line AID, enabled, comp and squelch are per-row
 * arrays; AID, framing, AIS, bit, CRC, SSM and ZS are single values shared by all rows. Each
 * getter fetches its value afresh by key.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class OutputAMIConfigMessageWrapper extends MessageWrapper implements
		IMessageWrapper, IOutputAMIConfigWrapper {

	@Override
	public String getAid() {
		return super.getString("AID");
	}

	@Override
	public String getLineAid(int row) {
		// A row at or past the array length throws ArrayIndexOutOfBoundsException; use
		// getNumberOfOutputPorts for the bound.
		return super.getStringArray("OutputLineAid")[row];
	}

	@Override
	public String getEnabled(int row) {
		return super.getStringArray("Enabled")[row];
	}

	@Override
	public String getComp(int row) {
		return super.getStringArray("Comp")[row];
	}

	@Override
	public String getFraming() {
		return super.getString("Framing");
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
	public String getCrc() {
		return super.getString("CRC");
	}

	@Override
	public String getSsm() {
		return super.getString("SSM");
	}

	@Override
	public String getZs() {
		return super.getString("ZS");
	}

	@Override
	public String getSquelch(int row) {
		return super.getStringArray("Squelch")[row];
	}
	
	/**
	 * Length of OutputLineAid; for example, 8 entries give rows 0 to 7.
	 */
	@Override
	public int getNumberOfOutputPorts() {
		return super.getStringArray("OutputLineAid").length;
	}
}

/*
 * Reads CC output configuration: single AID and framing strings, and per-row line AID, enabled and
 * comp arrays.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class OutputCCConfigMessageWrapper extends MessageWrapper implements
		IMessageWrapper, IOutputCCConfigWrapper {

	@Override
	public String getAid() {
		return super.getString("AID");
	}

	@Override
	public String getLineAid(int row) {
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

	/**
	 * Bounds the row getters: with 4 OutputLineAid entries it returns 4, and the valid rows are 0
	 * to 3.
	 */
	@Override
	public int getNumberOfOutputPorts() {
		return super.getStringArray("OutputLineAid").length;
	}

}

/*
 * Reads 2048 output configuration: AID and framing are single values, while line AID, enabled and
 * squelch are arrays indexed by output row.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class Output2048ConfigMessageWrapper extends MessageWrapper implements
		IMessageWrapper, IOutput2048ConfigWrapper {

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
	public String getFraming() {
		return super.getString("Framing");
	}

	@Override
	public String getSquelch(int row) {
		return super.getStringArray("Squelch")[row];
	}
	
	/**
	 * Counts ports by OutputLineAid length; rows 0 to count-1 are then used to index the Enabled
	 * and Squelch arrays too.
	 */
	@Override
	public int getNumberOfOutputPorts() {
		return super.getStringArray("OutputLineAid").length;
	}

}

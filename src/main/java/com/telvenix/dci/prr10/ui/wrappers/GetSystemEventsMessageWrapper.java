/*
 * Exposes four single-string fields of a system-events message: Type, AID, Start and Stop. Each is
 * read under its own key through the inherited getString.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class GetSystemEventsMessageWrapper extends MessageWrapper implements IGetSystemEventsWrapper {

	@Override
    public String getType() {
		return super.getString("Type");
	}

	@Override
    public String getAID() {
		return super.getString("AID");
	}

	@Override
    public String getStart() {
		return super.getString("Start");
	}

	@Override
    public String getStop() {
		return super.getString("Stop");
	}

}

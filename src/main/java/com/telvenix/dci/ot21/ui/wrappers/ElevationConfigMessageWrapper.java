package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * Wrapper class for the elevation configuration module response message from
 * the OT21 device.
 *
 */
public class ElevationConfigMessageWrapper extends MessageWrapper implements IElevationConfigWrapper, IMessageWrapper {

	/** {@inheritDoc} */
	@Override
	public String getElevationTime1() {
		// Reads the same Elev1/Elev2 keys as AlarmConfigMessageWrapper.
		return super.getString("Elev1");
	}

	/** {@inheritDoc} */
	@Override
	public String getElevationTime2() {
		// No row table here. Both elevation values are single fields.
		return super.getString("Elev2");
	}
}

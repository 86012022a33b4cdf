/*
 * Presents the GPS configuration response as nine single string values, each fetched by a fixed
 * key from the MessageWrapper superclass. There are no tables or row counts.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * Wrapper class for the GPS configuration module response message from the
 * OT21 device.
 * 
 */
public class GPSConfigMessageWrapper extends MessageWrapper implements IMessageWrapper, IGPSConfigWrapper {

	/** {@inheritDoc} */
	@Override
	public String getAverage() {
		// Each getter returns whatever the superclass holds for its key. Nothing is defaulted,
		// unlike getData in the satellite tracking wrapper.
		return super.getString("Average");
	}

	/** {@inheritDoc} */
	@Override
	public String getHeight() {
		return super.getString("Height");
	}

	/** {@inheritDoc} */
	@Override
	public String getLatitude() {
		return super.getString("Latitude");
	}

	/** {@inheritDoc} */
	@Override
	public String getLongitude() {
		return super.getString("Longitude");
	}

	/** {@inheritDoc} */
	@Override
	public String getPdop() {
		// The message key is the upper-case "PDOP".
		return super.getString("PDOP");
	}

	/** {@inheritDoc} */
	@Override
	public String getPosel() {
		// The "Posel" and "Timel" keys are used exactly as the message names them.
		return super.getString("Posel");
	}

	/** {@inheritDoc} */
	@Override
	public String getSource() {
		return super.getString("Source");
	}

	/** {@inheritDoc} */
	@Override
	public String getTimel() {
		return super.getString("Timel");
	}

	/** {@inheritDoc} */
	@Override
	public String getSearching() {
		return super.getString("Searching");
	}
}

package com.telvenix.dci.ot21.ui.wrappers;

/**
 * Wrapper class for the GPS status RAS response message from the OT21 device.
 * 
 */
public class GPSStatusMessageWrapper extends AbstractAlarmStatusWrapper implements IAlarmStatusWrapper {

	/** Default constructor for the wrapper. */
	public GPSStatusMessageWrapper() {
		// Only calls super(). All alarm table behaviour comes from AbstractAlarmStatusWrapper.
		super();
	}
}

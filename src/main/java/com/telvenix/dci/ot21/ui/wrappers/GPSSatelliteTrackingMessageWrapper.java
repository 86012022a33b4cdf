/*
 * Reads the satellite tracking response as per-channel columns, each getter indexing a named
 * string array by channel. getData gathers one channel's six columns into an array laid out by the
 * index constants of IGPSSatelliteTrackingWrapper. isValidMessage accepts the wrapper only when a
 * message is held and its ID matches MESSAGE_ID.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

/**
 * Wrapper class for the GPS satellite tracking RAS response message from the
 * OT21 device.
 * 
 */
public class GPSSatelliteTrackingMessageWrapper extends MessageWrapper implements IGPSSatelliteTrackingWrapper {
	/**
	 * isValidMessage compares this against getMessageID(), and any other ID makes the wrapper
	 * invalid.
	 */
	private static final String MESSAGE_ID = "GPSSatelliteTrackingMessage";

	/** {@inheritDoc} */
	@Override
	public String getVehicleNumber(int aChannel) {
		return super.getStringArray("SatelliteVehicle")[aChannel];
	}

	/** {@inheritDoc} */
	@Override
	public String getSignalNoiseRatio(int aChannel) {
		return super.getStringArray("SNR")[aChannel];
	}

	/** {@inheritDoc} */
	@Override
	public String getStatus(int aChannel) {
		return super.getStringArray("Status")[aChannel];
	}

	/** {@inheritDoc} */
	@Override
	public String getHealth(int aChannel) {
		return super.getStringArray("Health")[aChannel];
	}

	/** {@inheritDoc} */
	@Override
	public String getAzimuth(int aChannel) {
		return super.getStringArray("Azimuth")[aChannel];
	}

	/** {@inheritDoc} */
	@Override
	public String getElevation(int aChannel) {
		return super.getStringArray("Elevation")[aChannel];
	}

	/** {@inheritDoc} */
	@Override
	public String[] getData(int aChannel) {
		// Null health, azimuth and elevation values are replaced with filler text.
		String[] lResult = new String[6];
		// The slots follow the constants 0 to 5, so the array size of 6 has to grow if a column
		// constant is added.
		lResult[IGPSSatelliteTrackingWrapper.VEHICLE_NUMBER] = getVehicleNumber(aChannel);
		lResult[IGPSSatelliteTrackingWrapper.SIGNAL_NOISE_RATIO] = getSignalNoiseRatio(aChannel);
		// Vehicle number, SNR and status are copied even when null. Only the last three columns
		// get defaults.
		lResult[IGPSSatelliteTrackingWrapper.SATELLITE_STATUS] = getStatus(aChannel);
		lResult[IGPSSatelliteTrackingWrapper.SATELLITE_HEALTH] = getHealth(aChannel);
		if (lResult[IGPSSatelliteTrackingWrapper.SATELLITE_HEALTH] == null) {
			// For example, a channel whose Health entry is null shows "U".
			lResult[IGPSSatelliteTrackingWrapper.SATELLITE_HEALTH] = "U";
		}
		lResult[IGPSSatelliteTrackingWrapper.SATELLITE_AZIMUTH] = getAzimuth(aChannel);
		if (lResult[IGPSSatelliteTrackingWrapper.SATELLITE_AZIMUTH] == null) {
			// A missing azimuth or elevation becomes "0", so a channel with no position data reads
			// 0 and 0, the same as a real zero reading.
			lResult[IGPSSatelliteTrackingWrapper.SATELLITE_AZIMUTH] = "0";
		}
		lResult[IGPSSatelliteTrackingWrapper.SATELLITE_ELEVATION] = getElevation(aChannel);
		if (lResult[IGPSSatelliteTrackingWrapper.SATELLITE_ELEVATION] == null) {
			lResult[IGPSSatelliteTrackingWrapper.SATELLITE_ELEVATION] = "0";
		}
		return lResult;
	}

	/** {@inheritDoc} */
	@Override
	public int getNumberOfRows() {
		// Counted from the SatelliteVehicle column through countRowsBaseOne. CHANNEL_COUNT is not
		// consulted.
		return WrapperUtility.countRowsBaseOne(super.getStringArray("SatelliteVehicle"));
	}

	/** {@inheritDoc} */
	@Override
	public boolean isValidMessage() {
		IStringMessage lMessage = super.getWrapperMessage();
		// The null-message check runs first. Calling equals on the constant also returns false
		// rather than throwing when getMessageID() is null.
		if ((lMessage == null) || !MESSAGE_ID.equals(super.getMessageID())) {
			return false;
		}
		return true;
	}
}

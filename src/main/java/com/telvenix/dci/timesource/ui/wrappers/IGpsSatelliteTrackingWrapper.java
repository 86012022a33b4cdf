package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Class used to retrieve information from the GPS satellite tracking message.
 * 
 *
 */
public interface IGpsSatelliteTrackingWrapper extends IMessageWrapper
{

	/**
	 * These are slot positions in the array from getData. Each is one past the previous, so
	 * inserting a field shifts every later slot.
	 */
	int SAT_NUMBER = 0;
	int SAT_INUSE = SAT_NUMBER + 1;
	int CARRIER_NOISE_RATIO = SAT_INUSE + 1;
	int SATELLITE_AZIMUTH = CARRIER_NOISE_RATIO + 1;
	int SATELLITE_ELEVATION = SATELLITE_AZIMUTH + 1;
	int SATELLITE_LOCK = SATELLITE_ELEVATION + 1;

	/**
	 * SATELLITE_LOCK is 5, so this is 35.
	 */
	int CHANNEL_COUNT = SATELLITE_LOCK + 30;

	/**
	 * Retrieves the Satellite data in the form of string Array.
	 * @param aChannel channel to retrieve.
	 * @return String array containing the information for the specified channel.
	 */

	public abstract String[] getData(int aChannel);

	public abstract String getSatId(int aChannel);

	public abstract String getCarrierNoiseRatio(int aChannel);

	public abstract String getInUse(int aChannel);

	public abstract String getLock(int aChannel);

	public abstract String getAzimuth(int aChannel);

	public abstract String getElevation(int aChannel);

	/**
	 * Returns the rows in message.
	 * 
	 * @return No of rows in the message.
	 */
	public abstract int getNumberOfRows();
}

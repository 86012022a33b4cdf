package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Interface for the GPS satellite tracking RAS response message from the OT21
 * device.
 * 
 */
public interface IGPSSatelliteTrackingWrapper extends IMessageWrapper {
	/**
	 * Column positions in the array returned by getData. They must stay distinct and within 0..5,
	 * because getData allocates exactly 6 slots.
	 */
	public static final int VEHICLE_NUMBER = 0;
	public static final int SIGNAL_NOISE_RATIO = 1;
	public static final int SATELLITE_STATUS = 2;
	public static final int SATELLITE_HEALTH = 3;
	public static final int SATELLITE_AZIMUTH = 4;
	public static final int SATELLITE_ELEVATION = 5;
	/**
	 * Named channel count. The per-channel getters index the message arrays directly and do not
	 * check the channel against this value.
	 */
	public static final int CHANNEL_COUNT = 32;

	/**
	 * Get the requested row of data.
	 * 
	 * @param aChannel
	 *            system channel to return.
	 * @return a String array containing the row of data.
	 */
	public String[] getData(int aChannel);

	/**
	 * Get the vehicle number for the requested channel.
	 * 
	 * @param aChannel
	 *            system channel to return.
	 * @return Vehicle number for the requested channel.
	 */
	public String getVehicleNumber(int aChannel);

	/**
	 * get the signal to noise ratio for the requested channel.
	 * 
	 * @param aChannel
	 *            system channel to return.
	 * @return signal to noise ratio for the requested channel.
	 */
	public String getSignalNoiseRatio(int aChannel);

	/**
	 * get the status for the requested channel.
	 * 
	 * @param aChannel
	 *            system channel to return.
	 * @return status for the requested channel.
	 */
	public String getStatus(int aChannel);

	/**
	 * get the azimuth for the requested channel.
	 * 
	 * @param aChannel
	 *            system channel to return.
	 * @return azimuth for the requested channel.
	 */
	public String getAzimuth(int aChannel);

	/**
	 * get the elevation for the requested channel.
	 * 
	 * @param aChannel
	 *            system channel to return.
	 * @return elevation for the requested channel.
	 */
	public String getElevation(int aChannel);

	/**
	 * get the health for the requested channel.
	 * 
	 * @param aChannel
	 *            system channel to return.
	 * @return health for the requested channel.
	 */
	public String getHealth(int aChannel);

	/**
	 * get the number of rows in the wrapper.
	 * 
	 * @return the number of rows.
	 */
	public int getNumberOfRows();

}

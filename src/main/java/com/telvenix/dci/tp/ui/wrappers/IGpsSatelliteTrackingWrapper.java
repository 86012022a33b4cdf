/*
 * Contract for reading GPS satellite tracking data per channel, either one field at a time or all
 * fields at once through getData.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IGpsSatelliteTrackingWrapper extends IMessageWrapper
{
	/**
	 * These indexes fix the slot order of the getData array; GpsSatelliteTrackingMessageWrapper
	 * sizes that array to five, so the values must stay distinct and within 0 to 4.
	 */
	public static final int VEHICLE_NUMBER 		  = 0;
	public static final int SIGNAL_NOISE_RATIO 	  = 1;
	public static final int SATELLITE_HEALTH	  = 2;
	public static final int SATELLITE_AZIMUTH 	  = 3;
	public static final int SATELLITE_ELEVATION   = 4;

	public static final int CHANNEL_COUNT		  = 32;
	
	public String[] getData(int aChannel);
	
	public String getVehicleNumber(int aChannel);
	public String getSignalNoiseRatio(int aChannel);
	public String getHealth(int aChannel);
	public String getAzimuth(int aChannel);
	public String getElevation(int aChannel);
	
	public int getNumberOfRows();
}

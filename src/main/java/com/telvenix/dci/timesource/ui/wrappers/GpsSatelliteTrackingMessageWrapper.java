package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

/**
 * Each getter takes a channel index into parallel per-channel arrays, and getData assembles one
 * channel into a fixed-position array.
 */
public class GpsSatelliteTrackingMessageWrapper extends MessageWrapper implements IGpsSatelliteTrackingWrapper
{
	/**
	 * Message id.
	 */
	private static final String MESSAGE_ID = "GpsSatelliteTrackingMessage";

	public String getSatId(int aChannel)
	{
		return super.getStringArray("SatelliteId")[aChannel];
	}

	public String getInUse(int aChannel)
	{
		return super.getStringArray("InUse")[aChannel];
	}

	public String getCarrierNoiseRatio(int aChannel)
	{
		return super.getStringArray("CarrierNoiseRatio")[aChannel];
	}

	public String getLock(int aChannel)
	{
		return super.getStringArray("Lock")[aChannel];
	}
	
	public String getAzimuth(int aChannel)
	{
		return super.getStringArray("Azimuth")[aChannel];
	}

	public String getElevation(int aChannel)
	{
		return super.getStringArray("Elevation")[aChannel];
	}
	
	/**
	 * Retrieves the Satellite data in the form of string Array.
	 * @param aChannel channel to retrieve.
	 * @return String array containing the information for the specified channel.
	 */
	public String[] getData(int aChannel)
	{
		// The size depends on SATELLITE_LOCK being the last index: 5 + 1 = 6 slots, addressed by
		// the interface constants.
		String[] lResult = new String[IGpsSatelliteTrackingWrapper.SATELLITE_LOCK + 1];
		
		lResult[IGpsSatelliteTrackingWrapper.SAT_NUMBER] = getSatId(aChannel);
		lResult[IGpsSatelliteTrackingWrapper.SAT_INUSE] = getInUse(aChannel);
		lResult[IGpsSatelliteTrackingWrapper.CARRIER_NOISE_RATIO] = getCarrierNoiseRatio(aChannel);
		//
		// Azimuth and elevation may be missing, resulting in
		// null data, so a default value is filled in.
		//
		lResult[IGpsSatelliteTrackingWrapper.SATELLITE_AZIMUTH] = getAzimuth(aChannel);
		if (lResult[IGpsSatelliteTrackingWrapper.SATELLITE_AZIMUTH] == null)
		{
			lResult[IGpsSatelliteTrackingWrapper.SATELLITE_AZIMUTH] = "0";
		}
		lResult[IGpsSatelliteTrackingWrapper.SATELLITE_ELEVATION] = getElevation(aChannel);
		if (lResult[IGpsSatelliteTrackingWrapper.SATELLITE_ELEVATION] == null)
		{
			lResult[IGpsSatelliteTrackingWrapper.SATELLITE_ELEVATION] = "0";
		}
		lResult[IGpsSatelliteTrackingWrapper.SATELLITE_LOCK] = getLock(aChannel);
		
		return lResult;
	}

	/**
	 * Returns the rows in message.
	 * @return No of rows in the message.
	 */
	public int getNumberOfRows()
	{
		// Counted from the SatelliteId array; the other per-channel arrays are indexed with the
		// same channel numbers.
		return WrapperUtility.countRowsBaseOne(super.getStringArray("SatelliteId"));

	}

	/**
	 * Returns true when the message is a valid one.
	 */
	@Override
	public boolean isValidMessage()
	{
		// The message is valid only when one is wrapped and its ID equals MESSAGE_ID. Calling
		// equals on the constant tolerates a null ID.
		IStringMessage lMessage = super.getWrapperMessage();
		if (lMessage != null)
		{		
			// Validate the message ID.
			if (MESSAGE_ID.equals(super.getMessageID()))
			{
				return true;
			}
		}
		return false;
	}
}

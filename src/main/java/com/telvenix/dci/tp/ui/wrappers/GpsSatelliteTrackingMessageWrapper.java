/*
 * Wraps a GPS satellite tracking message so each tracking channel can be read by index. Each
 * getter indexes one named string array in the base wrapper by channel. getData gathers the five
 * values for a channel into one array laid out by the index constants of
 * IGpsSatelliteTrackingWrapper, and fills a default where health, azimuth or elevation is null.
 * isValidMessage checks that the wrapped message is one of these before the getters are used.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public class GpsSatelliteTrackingMessageWrapper extends MessageWrapper
											  implements IGpsSatelliteTrackingWrapper
{
	/**
	 * Compared against the base wrapper's message ID in isValidMessage; a different ID makes the
	 * wrapper report the message as not valid.
	 */
	private static final String MESSAGE_ID = "GpsSatelliteTrackingMessage";
	
	public GpsSatelliteTrackingMessageWrapper()
	{
		// Nothing.
	}


//------------------------------------------------------------------------------
//
//   Access methods.
//
//------------------------------------------------------------------------------

	public String getVehicleNumber(int aChannel) 
	{
		// A channel outside the array's bounds throws ArrayIndexOutOfBoundsException, and a null
		// array throws NullPointerException; neither case is caught here.
		return super.getStringArray("GpsSV")[aChannel];                         
	}

	public String getSignalNoiseRatio(int aChannel) 
	{
		return super.getStringArray("GpsSNR")[aChannel];
	}

	public String getHealth(int aChannel) 
	{
		return super.getStringArray("GpsHealth")[aChannel];
	}

	public String getAzimuth(int aChannel) 
	{
		return super.getStringArray("GpsAzimuth")[aChannel];
	}

	public String getElevation(int aChannel) 
	{
		return super.getStringArray("GpsElevation")[aChannel];
	}


//------------------------------------------------------------------------------
//
//   Other methods.
//
//------------------------------------------------------------------------------

	/**@see IGpsSatelliteTrackingWrapper#getData(int)
	 */
	public String[] getData(int aChannel) 
	{
		// Five slots, one per index constant (0 to 4) in IGpsSatelliteTrackingWrapper; adding a
		// constant needs a bigger array.
		String[] lResult = new String[5];

		lResult[IGpsSatelliteTrackingWrapper.VEHICLE_NUMBER] = 			getVehicleNumber(aChannel);

		lResult[IGpsSatelliteTrackingWrapper.SIGNAL_NOISE_RATIO] = 		getSignalNoiseRatio(aChannel);

		lResult[IGpsSatelliteTrackingWrapper.SATELLITE_HEALTH] = 		getHealth(aChannel);

		// Vehicle number and signal-to-noise ratio are left null when missing, but health gets the
		// fixed string "UNH" so callers always see text in that slot.
		if (lResult[IGpsSatelliteTrackingWrapper.SATELLITE_HEALTH] == null) 
		{
			lResult[IGpsSatelliteTrackingWrapper.SATELLITE_HEALTH] = "UNH";
		}

		lResult[IGpsSatelliteTrackingWrapper.SATELLITE_AZIMUTH] = 		getAzimuth(aChannel);

		// A missing azimuth becomes "0", so a channel with no data reads as azimuth 0 rather than
		// null.
		if (lResult[IGpsSatelliteTrackingWrapper.SATELLITE_AZIMUTH] == null) 
		{
			lResult[IGpsSatelliteTrackingWrapper.SATELLITE_AZIMUTH] = "0";
		}

		lResult[IGpsSatelliteTrackingWrapper.SATELLITE_ELEVATION] = 	getElevation(aChannel);

		// Elevation takes the same "0" default as azimuth.
		if (lResult[IGpsSatelliteTrackingWrapper.SATELLITE_ELEVATION] == null) 
		{
			lResult[IGpsSatelliteTrackingWrapper.SATELLITE_ELEVATION] = "0";
		}
		
		return lResult;
	}

	/**@see IGpsSatelliteTrackingWrapper#getNumberOfRows()
	 */
	public int getNumberOfRows() 
	{
		// The row count comes only from the "GpsSV" array, the one getVehicleNumber reads; the
		// other four arrays are assumed to match it in length.
		return WrapperUtility.countRowsBaseOne(
						   super.getStringArray("GpsSV"));
	}


//------------------------------------------------------------------------------
//
//   IMessageWrapper methods.
//
//------------------------------------------------------------------------------

	/**@see IMessageWrapper#isValidMessage()
	 */
	public boolean isValidMessage()
	{
		IStringMessage lMessage = super.getWrapperMessage();
		
		// The message is null-checked first, and equals is called on the constant, so a null
		// message ID yields false rather than an exception.
		if ((lMessage != null) && 
			(MESSAGE_ID.equals(super.getMessageID())))
		{
			return true;
		}
		
		return false;
	}
}

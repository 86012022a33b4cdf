package com.telvenix.dci.timesource.ui.wrappers;

/**
 * Position fields use unprefixed keys such as Latitude, unlike the AntennaLatitude key in
 * GPSAntennaMessageWrapper.
 */
public class GPSPortStatusMessageWrapper extends AbstractAlarmStatusWrapper implements IGpsPortStatusWrapper
{

	/**
	 * Get the AID.
	 * @return aid.
	 */
	public String getAid()
	{
		return super.getString("AID");
	}

	/**
	 * Aid type.
	 * @return aid type.
	 */
	public String getAidType()
	{
		return super.getString("AidType");
	}

	/**
	 * The latitude.
	 * @return the latitude.
	 */
	public String getLatitude()
	{
		return super.getString("Latitude");
	}
	/**
	 * To obtain the longitude.
	 * @return the longitude.
	 */
	public String getLongitude()
	{
		return super.getString("Longitude");
	}
	/**
	 * Altitude.
	 * @return the altitude.
	 */
	public String getAltitude()
	{
		return super.getString("Altitude");
	}
	
	/**
	 * UTC.
	 * @return the UTC.
	 */
	public String getUTC()
	{
		// Returned as the raw message string; no time parsing happens here.
		return super.getString("UTC");
	}
	
	/**
	 * Mode
	 * @return the mode.
	 */
	public String getMode()
	{
		return super.getString("Mode");
	}
	
	/**
	 * The merit.
	 * @return merit.
	 */
	public String getMerit()
	{
		return super.getString("Merit");
	}

	/**
	 * To obtain the success.
	 * @return success.
	 */
	public String getSuccess()
	{
		return super.getString("Success");
	}
	
	/**
	 * To obtain the device.
	 * @return device.
	 */
	public String getDevice()
	{
		return super.getString("Device");
	}

}

package com.telvenix.dci.timesource.ui.wrappers;

/**
 * Antenna settings are single scalar fields under Antenna-prefixed keys; alarm rows come from
 * AbstractAlarmStatusWrapper.
 */
public class GPSAntennaMessageWrapper extends AbstractAlarmStatusWrapper implements IGpsAntennaWrapper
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
	 * The length of the cable.
	 * @return the cable length.
	 */
	public String getLength()
	{
		// Values come back as the raw message text, with no parsing or unit conversion.
		return super.getString("AntennaLength");
	}

	/**
	 * The mode.
	 * @return obtain the mode.
	 */
	public String getMode()
	{
		return super.getString("AntennaMode");
	}
	/**
	 * The latitude.
	 * @return the latitude.
	 */
	public String getLatitude()
	{
		return super.getString("AntennaLatitude");
	}
	/**
	 * To obtain the longitude.
	 * @return the longitude.
	 */
	public String getLongitude()
	{
		return super.getString("AntennaLongitude");
	}

	/**
	 * Elevation.
	 * @return elevation.
	 */
	public String getElevation()
	{
		return super.getString("AntennaElevation");
	}

	/**
	 * Get the mask.
	 * @return mask.
	 */
	public String getMask()
	{
		return super.getString("AntennaMask");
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

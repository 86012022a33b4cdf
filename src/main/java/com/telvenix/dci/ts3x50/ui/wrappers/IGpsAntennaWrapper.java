package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * This interfaces allows access to the GPS antenna config parameters.
 */
public interface IGpsAntennaWrapper extends IMessageWrapper {

	/**
	 * @return the retrieved AID from the GPS Antenna message
	 */
	public abstract String getAid();

	/**
	 * @return AID type from the GPS Antenna message
	 */
	public abstract String getAidType();

	/**
	 * @return the antenna length from the GPS Antenna message
	 */
	public abstract String getLength();

	/**
	 * @return the antenna mask field
	 */
	public abstract String getMask();

	/**
	 * @return the antenna mode from the GPS Antenna message
	 */
	public abstract String getMode();

	/**
	 * @return the latitude field
	 */
	public abstract String getLatitude();

	/**
	 * @return the longitude field
	 */
	public abstract String getLongitude();

	/**
	 * @return the elevation field
	 */
	public abstract String getElevation();

	/**
	 * @return the device field from the message
	 */
	public abstract String getDevice();

}

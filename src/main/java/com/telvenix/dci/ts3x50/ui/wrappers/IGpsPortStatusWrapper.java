package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * This interface provides access to the GPS Port status message fields.
 */
public interface IGpsPortStatusWrapper extends IMessageWrapper {

	/**
	 * @return the retrieved AID from the GPS Port Status message
	 */
	public abstract String getAid();

	/**
	 * @return AID type from the GPS Port Status message
	 */
	public abstract String getAidType();

	/**
	 * @return the latitude field from the GPS Port Status message
	 */
	public abstract String getLatitude();

	/**
	 * @return the longitude from the GPS Port Status message
	 */
	public abstract String getLongitude();

	/**
	 * @return the altitude field from the GPS Port Status message
	 */
	public abstract String getAltitude();

	/**
	 * @return the UTC from the GPS Port Status message
	 */
	public abstract String getUTC();

	/**
	 * @return the mode field from the GPS Port Status message
	 */
	public abstract String getMode();

	/**
	 * @return the merit field from the GPS Port Status message
	 */
	public abstract String getMerit();

	/**
	 * @return the success field from the GPS Port Status message
	 */
	public abstract String getSuccess();

	/**
	 * @return the device field from the message
	 */
	public abstract String getDevice();

}

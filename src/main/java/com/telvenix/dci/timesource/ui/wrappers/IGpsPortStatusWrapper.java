/*
 * Declares single-valued GPS port status accessors for aid, position, UTC, mode, merit, success
 * and device. GPSPortStatusMessageWrapper reads each one from the field of the same name, using
 * AID for getAid.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Class used to retrieve information from GpsPortStatus reply message.
 * 
 *
 */
public interface IGpsPortStatusWrapper extends IMessageWrapper
{

	public abstract String getAid();

	public abstract String getAidType();

	public abstract String getLatitude();

	public abstract String getLongitude();

	public abstract String getAltitude();

	public abstract String getUTC();

	public abstract String getMode();

	public abstract String getMerit();

	public abstract String getSuccess();
	
	public abstract String getDevice();

}

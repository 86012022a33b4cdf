/*
 * Declares single-valued GPS antenna reply accessors. GPSAntennaMessageWrapper implements them by
 * reading AID, AidType, Device and Antenna-prefixed fields such as AntennaLength and AntennaMask.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Class used to retrieve information from GpsAntenna reply message.
 * 
 *
 */
public interface IGpsAntennaWrapper extends IMessageWrapper
{

	public abstract String getAid();

	public abstract String getAidType();

	public abstract String getLength();

	public abstract String getMask();

	public abstract String getMode();

	public abstract String getLatitude();

	public abstract String getLongitude();

	public abstract String getElevation();

	public abstract String getDevice();

}

package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * This interface provides methods for obtaining satellite tracking information
 * from the GpsSatelliteTracking message.
 */
public interface IGpsSatelliteTrackingWrapper extends IMessageWrapper {

    // Constants for the index into the data array - index to be used with array
    // returned by the getData method.

    /** Index for the satellite number - index into array of getData */
    static final int SAT_NUMBER = 0;
    /** Index for in use - index into the array of getData */
    static final int SAT_INUSE = 1;
    /** Index for carrier to noise ratio - index into the array of getData */
    static final int CARRIER_NOISE_RATIO = 2;
    /** Index for satellite azimuth - index into the array of the getData */
    static final int SATELLITE_AZIMUTH = 3;
    /** Index for satellite elevation - index into the array of getData */
    static final int SATELLITE_ELEVATION = 4;
    /** Index for in lock - index into the array of the getData */
    static final int SATELLITE_LOCK = 5;

    /**
     * The number of satellite channels that this message supports.
     */
    static final int CHANNEL_COUNT = 35;

    /**
     * Returns a string array containing the satellite data for the specified
     * satellite channel. Each index into the array indicates the type of data.
     * 
     * @param aChannel
     *            the satellite channel to retrieve.
     * @return the satellite data for the channel.
     */
    public abstract String[] getData(int aChannel);

    /**
     * @param aChannel
     *            the channel number of the satellite whose ID is being
     *            retrieved
     * @return the satellite ID
     */
    public abstract String getSatId(int aChannel);

    /**
     * @param aChannel
     *            the channel number of the satellite whose carrier to noise
     *            ratio is being obtained
     * @return the carrier to noise ratio
     */
    public abstract String getCarrierNoiseRatio(int aChannel);

    /**
     * @param aChannel
     *            the channel number of the satellite whose in use flag is being
     *            retrieved
     * @return the in use flag of the satellite
     */
    public abstract String getInUse(int aChannel);

    /**
     * @param aChannel
     *            the channel number of the satellite whose lock flag is being
     *            retrieved
     * @return the lock flag of the satellite
     */
    public abstract String getLock(int aChannel);

    /**
     * @param aChannel
     *            the channel number of the satellite whose Azimuth is being
     *            retrieved
     * @return the Azimuth of the satellite
     */
    public abstract String getAzimuth(int aChannel);

    /**
     * @param aChannel
     *            the channel number of the satellite whose elevation angle is
     *            being retrieved
     * @return the elevation angle of the satellite
     */
    public abstract String getElevation(int aChannel);

    /**
     * @return number of rows for the satellite channel controls
     */
    public abstract int getNumberOfRows();
}

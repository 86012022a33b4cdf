/*
 * Reads per-channel satellite tracking data from a message whose columns are parallel string
 * arrays, with each getter indexing its column by channel number. getData gathers one channel's
 * six values into an array laid out by the index constants of IGpsSatelliteTrackingWrapper, and
 * defaults a missing azimuth or elevation to "0". getNumberOfRows counts the SatelliteId column.
 * isValidMessage accepts only a non-null message whose ID equals MESSAGE_ID.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

/**
 * This class provides methods for obtaining satellite tracking information from
 * the GpsSatelliteTracking message.
 */
public class GpsSatelliteTrackingMessageWrapper extends MessageWrapper implements
	IGpsSatelliteTrackingWrapper {

    /**
     * The message ID that isValidMessage compares against.
     */
    private static final String MESSAGE_ID = "GpsSatelliteTrackingMessage";
    
    /*
     * (non-Javadoc)
     * 
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsSatelliteTrackingWrapper#getSatId(int)
     */
    @Override
    public String getSatId(int aChannel) {
	// The channel must fall within the SatelliteId array or ArrayIndexOutOfBoundsException is
	// thrown. The same rule holds for every column getter here.
	String[] lStuff = super.getStringArray("SatelliteId");
	return lStuff[aChannel];
    }

    /*
     * (non-Javadoc)
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsSatelliteTrackingWrapper#getInUse(int)
     */
    @Override
    public String getInUse(int aChannel) {

	String[] lStuff = super.getStringArray("InUse");
	return lStuff[aChannel];
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsSatelliteTrackingWrapper#getCarrierNoiseRatio(int)
     */
    @Override
    public String getCarrierNoiseRatio(int aChannel) {
	String[] lStuff = super.getStringArray("CarrierNoiseRatio");
	return lStuff[aChannel];
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsSatelliteTrackingWrapper#getLock(int)
     */
    @Override
    public String getLock(int aChannel) {
	String[] lStuff = super.getStringArray("Lock");
	return lStuff[aChannel];
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsSatelliteTrackingWrapper#getAzimuth(int)
     */
    @Override
    public String getAzimuth(int aChannel) {
	String[] lStuff = super.getStringArray("Azimuth");
	return lStuff[aChannel];
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsSatelliteTrackingWrapper#getElevation(int)
     */
    @Override
    public String getElevation(int aChannel) {
	String[] lStuff = super.getStringArray("Elevation");
	return lStuff[aChannel];
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsSatelliteTrackingWrapper#getData(int)
     */
    @Override
    public String[] getData(int aChannel) {
	// A size of 6 covers the index constants 0 through 5, from SAT_NUMBER to SATELLITE_LOCK.
	String lResult[] = new String[6];

	lResult[SAT_NUMBER] = getSatId(aChannel);
	lResult[SAT_INUSE] = getInUse(aChannel);
	lResult[CARRIER_NOISE_RATIO] = getCarrierNoiseRatio(aChannel);

	// Grab the azimuth and check for null
	lResult[SATELLITE_AZIMUTH] = getAzimuth(aChannel);
	// Only azimuth and elevation get the "0" default. For example, a null azimuth cell and an
	// elevation of "45" give result[3] = "0" and result[4] = "45".
	if (lResult[SATELLITE_AZIMUTH] == null)
	    lResult[SATELLITE_AZIMUTH] = "0";

	// Grab the elevation and check for null
	lResult[SATELLITE_ELEVATION] = getElevation(aChannel);
	// Satellite ID, in use, noise ratio and lock are not defaulted and pass through as read,
	// including null.
	if (lResult[SATELLITE_ELEVATION] == null)
	    lResult[SATELLITE_ELEVATION] = "0";

	// Lock is read last but goes in slot 5. The slot is fixed by the constant, not by the order in
	// which values are filled.
	lResult[SATELLITE_LOCK] = getLock(aChannel);
	return lResult;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsSatelliteTrackingWrapper#getNumberOfRows()
     */
    @Override
    public int getNumberOfRows() {
	// Uses the same base-one counting helper as AbstractAlarmStatusWrapper, applied to the
	// SatelliteId column.
	String[] lSatIds = super.getStringArray("SatelliteId");
	return WrapperUtility.countRowsBaseOne(lSatIds);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telvenix.dci.sm.ui.wrappers.MessageWrapper#isValidMessage()
     */
    @Override
    public boolean isValidMessage() {
        IStringMessage lMessage = super.getWrapperMessage();
        // The null check runs first, so the ID comparison is skipped when there is no message.
        // Calling equals on the constant also handles a null ID.
        if (lMessage == null || !MESSAGE_ID.equals(super.getMessageID())) {
            return false;
        }
        return true;
    }
}

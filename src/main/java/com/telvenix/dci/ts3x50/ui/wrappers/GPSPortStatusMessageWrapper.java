/*
 * Exposes one GPS port status record from the wrapped message as single string fields read with
 * getString, with no row index. Alarm status rows and their count come unchanged from
 * AbstractAlarmStatusWrapper. The row count is therefore that of the StatusCondScr column.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

/**
 * This class provides access to the GPS Port status message fields.
 */
public class GPSPortStatusMessageWrapper extends AbstractAlarmStatusWrapper implements IGpsPortStatusWrapper {

    /* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsPortStatusWrapper#getAid()
	 */
	@Override
	public String getAid() {
        return super.getString("AID");
    }

    /* (non-Javadoc)
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsPortStatusWrapper#getAidType()
     */
    @Override
    public String getAidType() {
        return super.getString("AidType");
    }
    
    /* (non-Javadoc)
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsPortStatusWrapper#getLatitude()
     */
    @Override
    public String getLatitude() {
        // Position keys here have no prefix (Latitude, Longitude, Altitude), unlike the
        // Antenna-prefixed keys in GPSAntennaMessageWrapper.
        return super.getString("Latitude");
    }
    
    /* (non-Javadoc)
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsPortStatusWrapper#getLongitude()
     */
    @Override
    public String getLongitude() {
        return super.getString("Longitude");
    }
    
    /* (non-Javadoc)
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsPortStatusWrapper#getAltitude()
     */
    @Override
    public String getAltitude() {
        return super.getString("Altitude");
    }
    
    /* (non-Javadoc)
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsPortStatusWrapper#getUTC()
     */
    @Override
    public String getUTC() {
        // Every value, including UTC, Merit and Success, is returned as the raw string stored in
        // the message, with no parsing here.
        return super.getString("UTC");
    }
    
    /* (non-Javadoc)
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsPortStatusWrapper#getMode()
     */
    @Override
    public String getMode() {
        return super.getString("Mode");
    }
    
    /* (non-Javadoc)
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsPortStatusWrapper#getMerit()
     */
    @Override
    public String getMerit() {
        return super.getString("Merit");
    }
    
    /* (non-Javadoc)
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsPortStatusWrapper#getSuccess()
     */
    @Override
    public String getSuccess() {
        return super.getString("Success");
    }
    
    /* (non-Javadoc)
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsPortStatusWrapper#getDevice()
     */
    @Override
    public String getDevice() {
        // Uses the same Device key as GPSAntennaMessageWrapper.
        return super.getString("Device");
    }
    
}

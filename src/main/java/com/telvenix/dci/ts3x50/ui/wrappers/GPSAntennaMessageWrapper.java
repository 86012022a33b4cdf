/*
 * Exposes one GPS antenna configuration record from the wrapped message, with each getter
 * returning a single field through getString and no row index. It inherits the alarm status row
 * accessors and getNumberOfRows from AbstractAlarmStatusWrapper. Its row count therefore comes
 * from the StatusCondScr column, not from any antenna field.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

/**
 * This class provides access to the GPS antenna config parameters.
 */
public class GPSAntennaMessageWrapper extends AbstractAlarmStatusWrapper implements IGpsAntennaWrapper {

    
    /* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsAntennaWrapper#getAid()
	 */
	@Override
	public String getAid() {
        // AID and AidType use the same keys as GPSPortStatusMessageWrapper and CommAdminWrapper.
        return super.getString("AID");
    }

    /* (non-Javadoc)
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsAntennaWrapper#getAidType()
     */
    @Override
    public String getAidType() {
        return super.getString("AidType");
    }
    
    /* (non-Javadoc)
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsAntennaWrapper#getLength()
     */
    @Override
    public String getLength() {
        // Antenna settings carry the Antenna prefix in their keys, which sets them apart from the
        // bare Latitude and Longitude keys of the port status wrapper.
        return super.getString("AntennaLength");
    }
    
    /* (non-Javadoc)
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsAntennaWrapper#getMask()
     */
    @Override
    public String getMask() {
        return super.getString("AntennaMask");
    }
    
    /* (non-Javadoc)
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsAntennaWrapper#getMode()
     */
    @Override
    public String getMode() {
        return super.getString("AntennaMode");
    }
    
    /* (non-Javadoc)
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsAntennaWrapper#getLatitude()
     */
    @Override
    public String getLatitude() {
        return super.getString("AntennaLatitude");
    }
    
    /* (non-Javadoc)
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsAntennaWrapper#getLongitude()
     */
    @Override
    public String getLongitude() {
        return super.getString("AntennaLongitude");
    }
    
    /* (non-Javadoc)
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsAntennaWrapper#getElevation()
     */
    @Override
    public String getElevation() {
        return super.getString("AntennaElevation");
    }
    
    /* (non-Javadoc)
     * @see com.telvenix.dci.ts3x50.ui.wrappers.IGpsAntennaWrapper#getDevice()
     */
    @Override
    public String getDevice() {
        // Read under the key Device, not the DevName key used by the alarm configuration wrappers.
        return super.getString("Device");
    }
    
}

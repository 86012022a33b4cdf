/*
 * Exposes a GPS alarm configuration table from the wrapped message as parallel string array
 * columns, with each getter indexing its column by row. The device name is a single field. Through
 * AbstractAlarmStatusWrapper it also carries the alarm status row accessors. getNumberOfRows
 * overrides the inherited count by counting the GPSAlarmAttrAid column, the same column that
 * getGPS_ALARM_ATTR_AID reads.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

/**
 * This class provides get methods for obtaining the GPS Alarm config parameters
 * from the GPS Alarm Configuration message.
 */
public class GPSAlarmConfigMessageWrapper extends AbstractAlarmStatusWrapper implements IGPSAlarmConfigWrapper {

	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IGPSAlarmConfigWrapper#getGPS_ALARM_ATTR_AID(int)
	 */
	@Override
	public String getGPS_ALARM_ATTR_AID(int aRow) {
		// This key is GPSAlarmAttrAid, while the other columns use the GPSAttr prefix. Each key is
		// passed exactly as written.
		String[] array = super.getStringArray("GPSAlarmAttrAid");
		return array[aRow];
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IGPSAlarmConfigWrapper#getGPS_ALARM_ATTR_ALARM(int)
	 */
	@Override
	public String getGPS_ALARM_ATTR_ALARM(int aRow) {
		String[] array = super.getStringArray("GPSAttrAlarm");
		return array[aRow];
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IGPSAlarmConfigWrapper#getGPS_ALARM_ATTR_TIME(int)
	 */
	@Override
	public String getGPS_ALARM_ATTR_TIME(int aRow) {
		String[] array = super.getStringArray("GPSAttrTime");
		return array[aRow];
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IGPSAlarmConfigWrapper#getGPS_ALARM_ATTR_SEV1(int)
	 */
	@Override
	public String getGPS_ALARM_ATTR_SEV1(int aRow) {
		// The severity columns and the service affecting columns are separate arrays, so a row's
		// full settings need one call per column.
		String[] array = super.getStringArray("GPSAttrSev1");
		return array[aRow];
	}
	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IGPSAlarmConfigWrapper#getGPS_ALARM_ATTR_SEV2(int)
	 */
	@Override
	public String getGPS_ALARM_ATTR_SEV2(int aRow) {
		String[] array = super.getStringArray("GPSAttrSev2");
		return array[aRow];
	}
	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IGPSAlarmConfigWrapper#getGPS_ALARM_ATTR_SAFF1(int)
	 */
	@Override
	public String getGPS_ALARM_ATTR_SAFF1(int aRow) {
		String[] array = super.getStringArray("GPSAttrSaff1");
		return array[aRow];
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IGPSAlarmConfigWrapper#getGPS_ALARM_ATTR_SAFF2(int)
	 */
	@Override
	public String getGPS_ALARM_ATTR_SAFF2(int aRow) {
		String[] array = super.getStringArray("GPSAttrSaff2");
		return array[aRow];
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IGPSAlarmConfigWrapper#getGPS_ALARM_ATTR_COND(int)
	 */
	@Override
	public String getGPS_ALARM_ATTR_COND(int aRow) {
		// A row outside this column's bounds throws ArrayIndexOutOfBoundsException, so rows should
		// come from the range getNumberOfRows gives.
		String[] array = super.getStringArray("GPSAttrAlarmCondition");
		return array[aRow];
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IGPSAlarmConfigWrapper#getNumberOfRows()
	 */
	@Override
	public int getNumberOfRows() {
		String[] lRows = super.getStringArray("GPSAlarmAttrAid");
		return WrapperUtility.countRows(lRows);
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IGPSAlarmConfigWrapper#getName()
	 */
	@Override
	public String getName() {
		// Read as one string under DevName, not per row.
		return super.getString("DevName");
	}
}

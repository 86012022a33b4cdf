/*
 * Exposes an alarm configuration table and single configuration values from one wrapped message,
 * and inherits the alarm status row accessors. Single values come from getString under fixed keys,
 * and table cells come from parallel string arrays indexed by row. getNumberOfRows is overridden
 * to count the AlarmAttrAid column with WrapperUtility.countRows. Callers that loop over rows,
 * including those using the inherited status accessors, therefore get a count from the
 * configuration table rather than from the StatusCondScr column.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

/**
 * This class provides access to the alarm configuration attributes and alarm
 * status attributes.
 */
public class AlarmConfigMessageWrapper extends AbstractAlarmStatusWrapper implements IAlarmStatusWrapper, IAlarmConfigWrapper {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.IAlarmConfigWrapper#getAlarmAttrAid(
	 * java.lang.String)
	 */
	@Override
	public String getAlarmAttrAid(String aType) {
		// Reads AlarmAttrAid as a single string, whereas getALARM_ATTR_AID reads the same key as
		// an array.
		return super.getString("AlarmAttrAid");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IAlarmConfigWrapper#getAlarmAttrId(
	 * int)
	 */
	@Override
	public String getAlarmAttrId(int aIndex) {
		return super.getString("AlarmAttrId");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.IAlarmConfigWrapper#getAlarmAttrLevel(
	 * java.lang.String)
	 */
	@Override
	public String getAlarmAttrLevel(String aType) {
		return super.getString("AlarmAttrLevel");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.IAlarmConfigWrapper#getAlarmAttrLog(
	 * java.lang.String)
	 */
	@Override
	public String getAlarmAttrLog(String aType) {
		return super.getString("AlarmAttrLog");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.IAlarmConfigWrapper#getALARM_ATTR_AID(
	 * int)
	 */
	@Override
	public String getALARM_ATTR_AID(int aRow) {
		// The row must fall within the AlarmAttrAid array, which is the same column
		// getNumberOfRows counts.
		String[] lAid = super.getStringArray("AlarmAttrAid");
		return lAid[aRow];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.IAlarmConfigWrapper#getALARM_ATTR_ALARM
	 * (int)
	 */
	@Override
	public String getALARM_ATTR_ALARM(int aRow) {
		// Column keys differ in case and style (ALARM, time, Sev1). Each is passed to
		// getStringArray exactly as written, so it must match the message field name.
		String[] lAlarm = super.getStringArray("ALARM");
		return lAlarm[aRow];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.IAlarmConfigWrapper#getALARM_ATTR_TIME
	 * (int)
	 */
	@Override
	public String getALARM_ATTR_TIME(int aRow) {
		String[] lTime = super.getStringArray("time");
		return lTime[aRow];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.IAlarmConfigWrapper#getALARM_ATTR_SEV1
	 * (int)
	 */
	@Override
	public String getALARM_ATTR_SEV1(int aRow) {
		String[] lData = super.getStringArray("Sev1");
		return lData[aRow];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.IAlarmConfigWrapper#getALARM_ATTR_SEV2
	 * (int)
	 */
	@Override
	public String getALARM_ATTR_SEV2(int aRow) {
		String[] lData = super.getStringArray("Sev2");
		return lData[aRow];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.IAlarmConfigWrapper#getALARM_ATTR_SEVAFF
	 * 1(int)
	 */
	@Override
	public String getALARM_ATTR_SEVAFF1(int aRow) {
		// The two service affecting columns are read the same way as Sev1 and Sev2, one array per
		// column and indexed by row.
		String[] lData = super.getStringArray("ServiceAffecting1");
		return lData[aRow];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.IAlarmConfigWrapper#getALARM_ATTR_SEVAFF
	 * 2(int)
	 */
	@Override
	public String getALARM_ATTR_SEVAFF2(int aRow) {
		String[] lData = super.getStringArray("ServiceAffecting2");
		return lData[aRow];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.IAlarmConfigWrapper#getNumberOfRows()
	 */
	@Override
	public int getNumberOfRows() {
		String[] lRows = super.getStringArray("AlarmAttrAid");
		return WrapperUtility.countRows(lRows);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.IAlarmConfigWrapper#getName()
	 */
	@Override
	public String getName() {
		// The device name is a single field read with getString under DevName, the same key used
		// by GPSAlarmConfigMessageWrapper and CardAdminMessageWrapper.
		return super.getString("DevName");
	}


}

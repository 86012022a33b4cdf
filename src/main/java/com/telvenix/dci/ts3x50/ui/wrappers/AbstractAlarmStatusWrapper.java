/*
 * Reads the alarm status table of a wrapped message. Each column is a separate string array field,
 * and a row number picks the same position in every column. Each accessor fetches its column
 * through the inherited getStringArray and indexes it with the caller's row. Rows must therefore
 * run from 0 to one less than the column length, or Java throws ArrayIndexOutOfBoundsException.
 * Subclasses share these accessors and may replace getNumberOfRows with a count taken from their
 * own table.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

/**
 * This abstract alarm status wrapper provides access to the alarm status
 * fields.
 */
public abstract class AbstractAlarmStatusWrapper extends MessageWrapper implements IAlarmStatusWrapper {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IAlarmStatusWrapper#getAlarm(int)
	 */
	@Override
	public String getAlarm(int aRow) {
		String[] lAlarms = super.getStringArray("StatusAlarm");
		return lAlarms[aRow];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.IAlarmStatusWrapper#getAlarmAid(int)
	 */
	@Override
	public String getAlarmAid(int aRow) {
		String[] lAid = super.getStringArray("StatusAlarmAid");
		return lAid[aRow];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.IAlarmStatusWrapper#getNotificationCode
	 * (int)
	 */
	@Override
	public String getNotificationCode(int aRow) {
		String[] lNotificationCode = super.getStringArray("StatusNtfcncde");
		return lNotificationCode[aRow];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.IAlarmStatusWrapper#getServiceAffecting
	 * (int)
	 */
	@Override
	public String getServiceAffecting(int aRow) {
		String[] lServiceAffecting = super.getStringArray("ServiceEffecting");
		return lServiceAffecting[aRow];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IAlarmStatusWrapper#getCondType(int)
	 */
	@Override
	public String getCondType(int aRow) {
		String[] lCondType = super.getStringArray("StatusCondType");
		return lCondType[aRow];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IAlarmStatusWrapper#getCondScr(int)
	 */
	@Override
	public String getCondScr(int aRow) {
		// This is the only accessor here that checks for a null column and returns null instead of
		// indexing. The others index directly and so need their field to be present.
		String[] lCondScr = super.getStringArray("StatusCondScr");
		if (lCondScr == null) {
			return null;
		}

		return lCondScr[aRow];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.IAlarmStatusWrapper#getNumberOfRows()
	 */
	@Override
	public int getNumberOfRows() {
		// The row count comes from the same column that getCondScr reads, passed to the base-one
		// counting helper of WrapperUtility.
		String[] lRows = super.getStringArray("StatusCondScr");// could
																// be
																// any
																// field
		return WrapperUtility.countRowsBaseOne(lRows);
	}

}

/*
 * Reads the alarm status table that the CDMA and GPS status wrappers inherit unchanged. Each
 * per-row getter fetches a named string array from the MessageWrapper superclass and indexes it by
 * row. The highest alarm is a single string field. The row count comes from the Text column.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

/**
 * Superclass of alarm status messages - specifically RAS and T/PS
 * 
 */
public abstract class AbstractAlarmStatusWrapper extends MessageWrapper implements IAlarmStatusWrapper {

	/** {@inheritDoc} */
	@Override
	public String getAlarm(int aRow) {
		// The array is indexed directly, so a row outside 0 to length-1 throws
		// ArrayIndexOutOfBoundsException. The same holds for every per-row getter here.
		return super.getStringArray("Alarm")[aRow];
	}

	/** {@inheritDoc} */
	@Override
	public String getOccuranceDate(int aRow) {
		return super.getStringArray("OccuranceDate")[aRow];
	}

	/** {@inheritDoc} */
	@Override
	public String getOccuranceTime(int aRow) {
		return super.getStringArray("OccuranceTime")[aRow];
	}

	/** {@inheritDoc} */
	@Override
	public String getNotificationCode(int aRow) {
		// The key is spelled "Ntfcncde", the same key the alarm config wrapper uses.
		return super.getStringArray("Ntfcncde")[aRow];
	}

	/** {@inheritDoc} */
	@Override
	public String getServiceAffecting(int aRow) {
		return super.getStringArray("ServiceAffect")[aRow];
	}

	/** {@inheritDoc} */
	@Override
	public String getText(int aRow) {
		return super.getStringArray("Text")[aRow];
	}

	/** {@inheritDoc} */
	@Override
	public String getAlarmName(int aRow) {
		return super.getStringArray("AlarmName")[aRow];
	}

	/** {@inheritDoc} */
	@Override
	public String getHighestAlarm() {
		return super.getString("HighestAlarm");
	}

	/** {@inheritDoc} */
	@Override
	public int getNumberOfRows() {
		// Rows are counted from the Text array alone through countRowsBaseOne, so the other
		// per-row arrays are indexed as if they line up with Text.
		return WrapperUtility.countRowsBaseOne(super.getStringArray("Text"));
	}
}

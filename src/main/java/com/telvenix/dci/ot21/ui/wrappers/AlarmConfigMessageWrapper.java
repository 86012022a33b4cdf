/*
 * Exposes the alarm configuration response through both the alarm config and elevation config
 * interfaces. Per-row alarm settings (alarm, set and clear delays, notification code, alarm name)
 * come from named string arrays indexed by row. The two elevation times are single strings.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

/**
 * Wrapper class for the alarm configuration module response message from the
 * OT21 device.
 *
 */
public class AlarmConfigMessageWrapper extends MessageWrapper implements IAlarmConfigWrapper, IElevationConfigWrapper, IMessageWrapper {

	/** {@inheritDoc} */
	@Override
	public String getAlarm(int aRow) {
		return super.getStringArray("Alarm")[aRow];
	}

	/** {@inheritDoc} */
	@Override
	public String getClearDelay(int aRow) {
		return super.getStringArray("ClearDelay")[aRow];
	}

	/** {@inheritDoc} */
	@Override
	public String getNotificationCode(int aRow) {
		return super.getStringArray("Ntfcncde")[aRow];
	}

	/** {@inheritDoc} */
	@Override
	public String getSetDelay(int aRow) {
		return super.getStringArray("SetDelay")[aRow];
	}

	/** {@inheritDoc} */
	@Override
	public String getAlarmName(int aRow) {
		return super.getStringArray("AlarmName")[aRow];
	}

	/** {@inheritDoc} */
	@Override
	public String getElevationTime1() {
		// Uses the same Elev1 and Elev2 keys as ElevationConfigMessageWrapper, so both wrappers
		// read elevation times the same way.
		return super.getString("Elev1");
	}

	/** {@inheritDoc} */
	@Override
	public String getElevationTime2() {
		return super.getString("Elev2");
	}

	/** {@inheritDoc} */
	@Override
	public int getNumberOfAlarmConfigRows() {
		// Rows are counted from the Alarm array with countRows, not with the base-one variant the
		// status wrappers use.
		return WrapperUtility.countRows(super.getStringArray("Alarm"));
	}
}

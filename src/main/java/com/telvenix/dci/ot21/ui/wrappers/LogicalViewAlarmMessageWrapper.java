/*
 * Reads alarm rows as parallel AID and Alarm arrays indexed by row.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public class LogicalViewAlarmMessageWrapper extends MessageWrapper implements
		ILogicalViewAlarmWrapper {

	@Override
	public String getAID(int row) {
		return super.getStringArray("AID")[row];
	}

	@Override
	public String getAlarm(int row) {
		return super.getStringArray("Alarm")[row];
	}

	/**
	 * Counts rows with WrapperUtility.countRows over the AID array, not its raw length.
	 */
	public int getNumberOfRows() {
		return WrapperUtility
				.countRows(super.getStringArray("AID"));
	}

}

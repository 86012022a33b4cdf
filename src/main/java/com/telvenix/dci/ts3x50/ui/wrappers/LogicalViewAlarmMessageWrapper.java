/*
 * Reads logical view alarm rows by index from the AID and Alarm arrays, fetching the whole array
 * on every call.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public class LogicalViewAlarmMessageWrapper extends MessageWrapper
		implements ILogicalViewAlarmWrapper
{
	public String getAID(int row) {
		return super.getStringArray("AID")[row];
	}
	public String getAlarm(int row) {
		return super.getStringArray("Alarm")[row];
	}

	/**
	 * Counts rows with countRowsBaseOne, where the input alarm wrapper uses countRows. This count
	 * is not part of ILogicalViewAlarmWrapper, so only callers holding this class type can reach
	 * it.
	 */
	public int getNumberOfRows() {
		return WrapperUtility.countRowsBaseOne(
				super.getStringArray("AID"));
	}
}

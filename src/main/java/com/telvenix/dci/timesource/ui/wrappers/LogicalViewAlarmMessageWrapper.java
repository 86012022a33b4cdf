/*
 * Gives row-indexed access to the AID and Alarm arrays. Each call re-reads the whole array, and a
 * row outside its bounds throws ArrayIndexOutOfBoundsException.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public class LogicalViewAlarmMessageWrapper extends MessageWrapper implements ILogicalViewAlarmWrapper {
	
	public String getAID(int row) {
		return super.getStringArray("AID")[row];
	}
	
	public String getAlarm(int row) {
		return super.getStringArray("Alarm")[row];
	}
	
	public int getNumberOfRows() {
		return WrapperUtility.countRowsBaseOne(super
				.getStringArray("AID"));
	}
	
}

/*
 * Reads logical-view alarm rows from two parallel arrays, AID and Alarm, by row index; the row
 * count is taken from the AID array.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public class LogicalViewAlarmMessageWrapper extends MessageWrapper implements ILogicalViewAlarmWrapper{

	/**
	 * Indexes the array directly. A missing AID array raises NullPointerException, and a row past
	 * its end raises ArrayIndexOutOfBoundsException.
	 */
	@Override
	public String getAID(int row) {		
		return super.getStringArray("AID")[row];
	}

	@Override
	public String getAlarm(int row) {
		return super.getStringArray("Alarm")[row];
	}
	
	public int getNumberOfRows() {
        return WrapperUtility.countRowsBaseOne(super.getStringArray("AID"));
    }
}

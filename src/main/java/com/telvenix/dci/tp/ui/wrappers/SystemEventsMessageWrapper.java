/*
 * Lists system events by row: getNumberOfRows derives the count from the AID array with
 * WrapperUtility.countRowsBaseOne, and getAid returns the AID at a given row.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public class SystemEventsMessageWrapper extends AbstractAlarmStatusWrapper implements IAlarmStatusWrapper, ISystemEventsWrapper {

	public SystemEventsMessageWrapper() {
		super();
	}
	
	public String getAid(int row) {
		// The row index goes straight into the AID array, so an index beyond its end throws
		// ArrayIndexOutOfBoundsException.
		return super.getStringArray("AID")[row];
	}

	public String getOcrDat(int row) {
		return new String ("TBC");
	}

	public String getType(int row) {
		return new String ("TBC");
	}

	public String getNotification(int row) {
		return new String ("TBC");
	}

	public String getText(int row) {
		return new String ("TBC");
	}

	public String getQueryType() {
		return new String ("TBC");
	}
	
	public int getNumberOfRows() {
		return WrapperUtility.countRowsBaseOne(super.getStringArray("AID"));
	}


}

/*
 * Presents an event log held in the message as parallel string arrays, one per column such as AID,
 * date and time, and returns the value at a row index; countRows takes the row count from the AID
 * column.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public class EventDataMessageWrapper extends MessageWrapper
		implements IMessageWrapper {
	
	public String getAID(int row) {
		return super.getStringArray("AID")[row] ;
	}

	public String getCondition(int row) {
		return super.getStringArray("ConditionType")[row];
	}
	public String getDescription(int row) {
		return super.getStringArray("ConditionString")[row];
	}
	public String getLevel(int row) {
		return super.getStringArray("NotificationCode")[row];
	}
	
	
	public String getDate(int row) {
		return super.getStringArray("Date")[row];
	}	
	public String getServiceEffecting(int row) {
		return super.getStringArray("ServiceEffecting")[row];
	}	
	public String getTime(int row) {
		return super.getStringArray("Time")[row];
	}
	/**
	 * Reads the Description column, which is separate from the ConditionString column that
	 * getDescription returns.
	 */
	public String getDes(int row) {
		return super.getStringArray("Description")[row];
	}
	
	public int countRows() {
		return WrapperUtility.countRows(super.getStringArray("AID"));
	}
}

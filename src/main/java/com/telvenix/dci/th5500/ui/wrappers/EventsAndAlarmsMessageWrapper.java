/*
 * Presents events and alarms held in the message as parallel string arrays indexed by row, with
 * the same column getters as the event-data wrapper plus a time stamp built from occurrence date
 * and time columns and adjusted by a date offset.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

public class EventsAndAlarmsMessageWrapper extends MessageWrapper
		implements IMessageWrapper {
	
	public String getTimeStamp(int row) {
		String doff		= super.getString("DATE_OFFSET");
		// Joins the row's OCRDate and OCRTime with a space-comma separator, so date D and time T
		// become "D ,T", and that text goes to CommonUtils.getNewTimeStamp with the DATE_OFFSET
		// string.
		String timeStamp	= super.getStringArray("OCRDate")[row]+" ," +super.getStringArray("OCRTime")[row];
		timeStamp	= CommonUtils.getNewTimeStamp(timeStamp,doff);
		return timeStamp;
	}
		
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
	
	public String getServiceEffecting(int row) {
		return super.getStringArray("ServiceEffecting")[row];
	}	
	
	public String getDate(int row) {
		return super.getStringArray("Date")[row];
	}	
	
	public String getTime(int row) {
		return super.getStringArray("Time")[row];
	}	
	
	public String getDes(int row) {
		return super.getStringArray("Description")[row];
	}	
	
	
	
	public int countRows() {
		return WrapperUtility.countRows(super.getStringArray("AID"));
	}
}

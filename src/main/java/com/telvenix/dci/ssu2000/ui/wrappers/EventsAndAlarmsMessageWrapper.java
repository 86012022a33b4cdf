/*
 * Reads the events-and-alarms table from a message whose fields are parallel string arrays indexed
 * by row, with countRows taking its size from the AID array. The row getters read the same field
 * names as EventDataMessageWrapper, but getTimeStamp returns the offset-shifted text without
 * reparsing it.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

public class EventsAndAlarmsMessageWrapper extends MessageWrapper implements IMessageWrapper {
	
	public String getTimeStamp(int row) {
		String doff = super.getString("DATE_OFFSET");
		// An index beyond either array throws; date and time are joined with " ," before
		// CommonUtils applies the DATE_OFFSET value.
		String timeStamp = super.getStringArray("OCRDate")[row]+" ,"+super.getStringArray("OCRTime")[row];
		timeStamp = CommonUtils.getNewTimeStamp(timeStamp, doff);
		return timeStamp;
	}
	
	public String getAID(int row) {
		return super.getStringArray("AID")[row];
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
	
	public int countRows() {
		return WrapperUtility.countRows(super.getStringArray("AID"));
	}
	
	public String getModuleType(int row) {
		return super.getStringArray("Description")[row];
	}
}

/*
 * Reads an event log message whose fields are parallel string arrays with one entry per row, so
 * each row getter indexes its field's array with the caller's row number. countRows sizes the
 * table from the AID array. getTimeStamp joins a row's date and time, shifts them by the message's
 * DATE_OFFSET through CommonUtils, then reparses to normalize the text.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EventDataMessageWrapper extends MessageWrapper implements IMessageWrapper {	
	
	public String getTimeStamp(int row) {
		String doff = super.getString("DATE_OFFSET");
		// Date and time are joined with " ," before the offset is applied; a row past the end of
		// either array throws ArrayIndexOutOfBoundsException.
		String timeStamp = super.getStringArray("OCRDate")[row]+" ,"+super.getStringArray("OCRTime")[row];
		timeStamp = CommonUtils.getNewTimeStamp(timeStamp, doff);
		try{
			// Parsing and reformatting with one pattern rewrites lenient input in canonical form,
			// e.g. 2020-1-5,3-4-5 becomes 2020-01-05,03-04-05; on ParseException the trace is
			// printed and the offset-shifted string is returned as is.
			Date d=new SimpleDateFormat("yyyy-MM-dd,HH-mm-ss").parse(timeStamp);
			timeStamp = new SimpleDateFormat("yyyy-MM-dd,HH-mm-ss").format(d);
		}catch(ParseException e){
			e.printStackTrace();
		}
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

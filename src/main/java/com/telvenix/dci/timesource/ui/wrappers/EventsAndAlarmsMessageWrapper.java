/*
 * Reads event and alarm records as parallel per-row arrays and counts rows over the AID array. It
 * builds a display timestamp for each row from separate occurrence date and time columns.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

public class EventsAndAlarmsMessageWrapper extends MessageWrapper implements
		IMessageWrapper
{
	/**
	 * Joins OCRDate and OCRTime with " ,", so date D and time T give "D ,T". That string is passed
	 * with the message-wide DATE_OFFSET value to CommonUtils.getNewTimeStamp, and its result is
	 * returned.
	 */
	public String getTimeStamp(int row)
	{
		String doff = super.getString("DATE_OFFSET");
		String timeStamp = super.getStringArray("OCRDate")[row]+" ,"+ super.getStringArray("OCRTime")[row]; 
			
		timeStamp = CommonUtils.getNewTimeStamp(timeStamp , doff);	    
		return timeStamp;
		
	}
	public String getAID(int row)
	{
		return super.getStringArray("AID")[row];
	}

	public String getCondition(int row)
	{
		return super.getStringArray("ConditionType")[row];
	}

	/**
	 * Reads the same Description column as getDes.
	 */
	public String getDescription(int row)
	{
		return super.getStringArray("Description")[row];
	}

	public String getLevel(int row)
	{
		return super.getStringArray("NotificationCode")[row];
	}
	/**
	 * Service Affecting.
	 * 
	 * @return service affecting.
	 */
	public String getServiceEffecting(int row)
	{
		return super.getStringArray("ServiceEffecting")[row];
	}

	public String getDate(int row)
	{
		return super.getStringArray("Date")[row];
	}

	public String getTime(int row)
	{
		return super.getStringArray("Time")[row];
	}

	public String getDes(int row)
	{
		return super.getStringArray("Description")[row];
	}
	
	public int countRows()
	{
		return WrapperUtility.countRows(super.getStringArray("AID"));
	}

}

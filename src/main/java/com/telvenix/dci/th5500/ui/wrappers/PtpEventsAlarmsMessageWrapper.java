/*
 * Reads a PTP port's event and alarm log from a message, together with pairing fields. The rows
 * are spread across three arrays (date, time and description), each keyed by a prefix plus the
 * port aid.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public class PtpEventsAlarmsMessageWrapper extends MessageWrapper {

	public PtpEventsAlarmsMessageWrapper() {

	}
	
	public String getAid(int row) {
		return super.getString("AID");
	}
	
	public String getPtpDate(int row, String aaid) {
		// Indexes the array directly, so row must lie between zero and its length minus one, or an
		// ArrayIndexOutOfBoundsException is thrown.
		String ptpDate = super.getStringArray("PtpAlarmDate" + aaid)[row];;
		return ptpDate;
	}

	public String getPtpTime(int row, String aaid) {
		String ptpTime =  super.getStringArray("PtpAlarmTime" + aaid)[row];;
		return ptpTime;
	}
	
	public String getPtpDecs(int row, String aaid) {
		String ptpDesc= super.getStringArray("PtpAlarmDescription" + aaid)[row];;
		return ptpDesc;
	}
	
	public int countRows(String aaid)
	{

		// Counts only the date array, so reading time or description at the same row assumes those
		// arrays are at least as long.
		return WrapperUtility.countRows(super.getStringArray("PtpAlarmDate" + aaid));
	}
	
	public String getPtpPair(String aaid)
	{
		return super.getString("PairPtp" + aaid);
	}
	
	public String getPairedAid1()
	{
		return super.getString("PtpAid1");
	}
	
	public String getPairedAid2()
	{
		return super.getString("PtpAid2");
	}

	public String isPtpPair()
	{
		return super.getString("IsPtpPair");
	}

}

/*
 * Reads NTP alarm history as per-AID columns of date, time and description arrays. It also holds a
 * pair value for each AID, with countRows giving the row count.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public class NTPAlarmConfigWrapper extends AbstractAlarmStatusWrapper implements IAlarmStatusWrapper, INTPAlarmConfigWrapper
{
	/**
	 * The row argument is ignored, so every row returns the same single AID value.
	 */
	public String getNtpAid(int row)
	{
		return super.getString("AID");
	}

	public String getNtpDate(int row,String aaid)
	{
		// aaid "NTP1" reads array "DateNTP1". The row must be a valid index into that array, or
		// the access throws ArrayIndexOutOfBoundsException.
		String aid = "Date" +aaid;
		return super.getStringArray(aid)[row];
	}

	public String getNtpTime(int row,String aaid)
	{
		String aid = "Time" +aaid;
		return super.getStringArray(aid)[row];
	}

	public String getNtpDecs(int row,String aaid)
	{
		String aid = "Description" +aaid;
		return super.getStringArray(aid)[row];
	}
	
	/**
	 * The row count comes only from the Date array for aaid, passed to WrapperUtility.countRows.
	 */
	public int countRows(String aaid)
	{
		String aid = "Date" +aaid;
		return WrapperUtility.countRows(super.getStringArray(aid));		
	}
	
	public String getNtpPair(String aaid)
	{
		String aid = "PairNtp" +aaid;
		return super.getString(aid);		
	}	
}

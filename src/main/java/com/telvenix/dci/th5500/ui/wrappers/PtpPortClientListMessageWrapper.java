/*
 * Reads the list of clients on a PTP port from a message. The index, IP address and clock id
 * arrays are read with the same row number, and the row count comes from the index array. Pairing,
 * client status and version come from single-string keys.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public class PtpPortClientListMessageWrapper extends MessageWrapper implements IMessageWrapper
{

	public String getAid()
	{
		return super.getString("AID");
	}
	
	public String getClientAid()
	{
		return super.getString("PtpClientAid");
	}

	public String getPtpClientIndex(int row)
	{
		// Row must lie within the array's bounds. The same row is used for the IP address and
		// clock-id arrays.
		return super.getStringArray("PtpClientIndex")[row];
	}

	public String getPtpClientIp(int row)
	{
		return super.getStringArray("PtpClientIpAddress")[row];
	}
	
	public String getPtpClientClkId(int row)
	{
		return super.getStringArray("PtpClientClockID")[row];
	}

	public int getListCount()
	{
	    return WrapperUtility.countRows(super.getStringArray("PtpClientIndex"));	
	}
	
	public String isPaired()
	{
		return super.getString("IsPtpPair");
	}
	
	public String getPairedAid()
	{
		return super.getString("PtpAid1");
	}

	public String getPtpClientStatus()
	{
		return super.getString("CLIENTSTATUS");
	}

	public String getTHVersion()
	{
		return super.getString("IMCVERSION");
	}

}

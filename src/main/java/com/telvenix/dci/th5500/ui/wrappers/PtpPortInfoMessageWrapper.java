/*
 * Reads identity and link details of a PTP card from a message: card and loop status, port A type,
 * link, speed and MAC, management MAC and time-of-day format. Each is keyed by a prefix plus the
 * port aid, and pairing fields come from PtpAid1, PtpAid2 and IsPtpPair. The firmware revision is
 * the only array.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class PtpPortInfoMessageWrapper extends MessageWrapper
{

	
	public PtpPortInfoMessageWrapper()
	{
	
	}

	public String getAid()
	{
		return super.getString("AID");
	}

	public String getPairPtp(String aaid)
	{
		// Appends aaid directly, so aaid "P" reads "PairPtpP". The operations wrapper reads the
		// same key.
		return super.getString("PairPtp" + aaid);
	}

	public String[] getPtpFirmware()
	{
		return super.getStringArray("PTPFirmwareRevision");
	}

	public String getPTPCardStatus(String aaid)
	{
		return super.getString("PtpCardStatus" + aaid);
	}

	public String getPTPLoopStatus(String aaid)
	{
		return super.getString("PtpLoopStatus" + aaid);
	}
	
	public String getPtpPortAType(String aaid)
	{
		return super.getString("PtpPortAType" + aaid);
	}
	public String getPtpportALink(String aaid)
	{
		return super.getString("PtpPortALink" + aaid);
	}
	public String getPtpPortASpeed(String aaid)
	{
		return super.getString("PtpPortASpeed" + aaid);
	}
	public String getPtpPortAMac(String aaid)
	{
		return super.getString("PtpPortAMac" + aaid);
	}
	
	public String getPtpManagementMac(String aaid)
	{
		return super.getString("PtpManagementMac" + aaid);
	}

	public String getPtpTodFormat(String aaid)
	{
		return super.getString("PtpTodFormat" + aaid);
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

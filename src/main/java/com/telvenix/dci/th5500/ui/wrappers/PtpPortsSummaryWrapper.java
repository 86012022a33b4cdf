/*
 * Reads the PTP ports summary from a message. AID comes back as either a single string or an
 * array. Per-port in-service and expected-card values are keyed by a prefix plus the port aid,
 * using the same key names as PtpPortStatusMessageWrapper.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class PtpPortsSummaryWrapper extends MessageWrapper
{
	/**
	 * Constructor for PtpPortsSummaryWrapper.
	 */
	public PtpPortsSummaryWrapper()
	{
	}

	public String getAid()
	{
		return getString("AID");		
	}
	
	public String[] getAidArr()
	{
		return getStringArray("AID");		
	}
	
	public String getPtpInsrvc(String aaid)
	{
		return getString("PtpInsrvc" + aaid);
	}
	
	public String getPtpExpConCrd(String aaid)
	{
		return getString("PTPConCard" + aaid);
	}

	public String getPtpExpDrvCrd(String aaid)
	{
		return getString("PTPExpDrvCard" + aaid);
	}

	public String getPtpExpProt(String aaid)
	{
		return getString("PTPExpProtection" + aaid);
	}
	
}

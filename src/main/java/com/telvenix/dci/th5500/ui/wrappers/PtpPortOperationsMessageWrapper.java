/*
 * Reads the outcome of PTP port operations from a message: status and pairing fields shared with
 * the info wrapper, VLAN settings, and the pinged address and port. The ping result is translated
 * into display text.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class PtpPortOperationsMessageWrapper extends MessageWrapper
{
	/**
	 * Response codes that the raw PingResult is compared against, and the replacement texts
	 * returned for them.
	 */
	private final String SUCCESS = "COMPLD";
	private final String FAILED = "FAIL";
	private final String DENY = "DENY";
	private final String OK = "OK";
	
	
	public PtpPortOperationsMessageWrapper()
	{
	
	}

	public String getAid()
	{
		return super.getString("AID");
	}

	public String getPairPtp(String aaid)
	{
		return super.getString("PairPtp" + aaid);
	}

	public String getPTPCardStatus(String aaid)
	{
		return super.getString("PtpCardStatus" + aaid);
	}

	public String getPTPLoopStatus(String aaid)
	{
		return super.getString("PtpLoopStatus" + aaid);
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
	
	public String getPort()
	{
		return super.getString("Port");
	}
	
	public String getPingAddress()
	{
		return super.getString("PingAddress");
	}
	
	public String getPtpVlanId() {
		return super.getString("PTPVlanId");
	}
	
	public String getPtpVlanMode() {
		return super.getString("PtpVlanMode");
	}
	
	public String getPtpVlanStatus() {
		return super.getString("PPAIP");
	}
	
	public String getPtpVersion() {
		return super.getString("PtpIPVersion");
	}
	
	public String getPingResult() {
        // COMPLD becomes OK, DENY becomes FAIL, and any other value is returned unchanged.
        // PingResult is read up to three times, and a null value would make the first equals call
        // throw.
        if(super.getString("PingResult").equals(SUCCESS)) {
        	return OK;
        }else if(super.getString("PingResult").equals(DENY)) {
        	return FAILED;
        }else {
        	return super.getString("PingResult");
        }
	}


	public String getTHVersion()
	{
		return super.getString("IMCVERSION");
	}

}

/*
 * Reads the full status and configuration of a PTP port from a message. Values fall into two
 * groups. Per-port keys (management address, service state, expected cards and port speed) are
 * built from a prefix plus the port aid. Unsuffixed keys hold the timing settings, the shared
 * address, IPv6 values and link-check options. Pairing fields are read from fixed keys.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class PtpPortStatusMessageWrapper extends MessageWrapper
{

	/**
	 * Prefixes for the per-port management address keys. The port aid is appended with no
	 * separator.
	 */
	private static final String PTPMANAGEMENTIP = "PtpManagementIP";
	private static final String PTPMANAGEMENTMASK = "PtpManagementMask";
	private static final String PTPMANAGEMENTGATE = "PtpManagementGate";
	/**
	 * PtpPortsSummaryWrapper reads this same key name through getPtpInsrvc.
	 */
	private static final String PTPINSRVC = "PtpInsrvc";
	
	/**
	 * Prefixes for the expected connector card, driver card and protection.
	 * PtpPortsSummaryWrapper's getPtpExpConCrd, getPtpExpDrvCrd and getPtpExpProt use the same key
	 * names.
	 */
	private static final String PTPCONCARD = "PTPConCard";
	private static final String PTPEDRVCARD = "PTPExpDrvCard";
	private static final String PTPEPROT = "PTPExpProtection";
	
	
	public PtpPortStatusMessageWrapper()
	{
	
	}

	public String getAid()
	{
		return super.getString("AID");
	}
	
	public String getPTPGrpAid()
	{
		return super.getString("PtpGroupAid");
	}
	
	public String getPTPAid1()
	{
		return super.getString("PtpAid1");
	}
	
	public String getPTPAid2()
	{
		return super.getString("PtpAid2");
	}
	
	public String getAidType()
	{
		return super.getString("AidType");
	}
	
	
	
	public String isPtpPair()
	{
		return super.getString("IsPtpPair");
	}
	
	// keys are suffixed with the port aid
	public String getLocalIp(String aaid)
	{
		// For aaid "P" this reads "PtpManagementIPP". Mask and gateway follow the same rule.
		return super.getString(PTPMANAGEMENTIP + aaid);
	}
	
	public String getLocalMask(String aaid)
	{
		return super.getString(PTPMANAGEMENTMASK + aaid);
	}
	
	public String getLocalGateway(String aaid)
	{
		return super.getString(PTPMANAGEMENTGATE + aaid);
	}
	
	public String getPtpInsrvc(String aaid)
	{
		return super.getString(PTPINSRVC + aaid);
	}

	public String getPtpEConcrd(String aaid)
	{
		return super.getString(PTPCONCARD + aaid);
	}

	public String getPtpEDrvrCrd(String aaid)
	{
		return super.getString(PTPEDRVCARD + aaid);
	}

	public String getPtpEProt(String aaid)
	{
		return super.getString(PTPEPROT + aaid);
	}

	public String getPtpTSState()
	{
		// The PtpTS and PtpPPA values below carry no aid suffix, so a message holds one set of
		// them however many aids it names.
		return super.getString("PtpTSState");
	}

	public String getPtpTSDelay()
	{
		return super.getString("PtpTSDelay");
	}

	public String getPtpPPAClkId()
	{
		return super.getString("PtpPPAClockID");
	}

	public String getPtpPPAPrio1()
	{
		return super.getString("PtpPPAPrio1");
	}

	public String getPtpPPAPrio2()
	{
		return super.getString("PtpPPAPrio2");
	}

	public String getPtpPPADom()
	{
		return super.getString("PtpPPADom");
	}

	public String getPtpPPASync()
	{
		return super.getString("PtpPPASync");
	}

	public String getPtpPPAAnn()
	{
		return super.getString("PtpPPAAnn");
	}

	public String getPtpPPADelr()
	{
		return super.getString("PtpPPADelr");
	}

	public String getPtpPPADscp()
	{
		return super.getString("PtpPPADscp");
	}

	public String getPtpPPALease()
	{
		return super.getString("PtpPPALease");
	}
	
	public String getPtpPortSpd(String aid)
	{
		// Unlike the constants above, this prefix is written inline; aid "P" reads
		// "PtpPortSpeedP".
		return super.getString("PtpPortSpeed" + aid);
	}
	
	public String getSharedIpA()
	{
		return super.getString("PortAIp");
	}
		
	public String getSharedMaskA()
	{
		return super.getString("PtpMask");
		
	}
	
	public String getSharedGatewayA()
	{
		return super.getString("PtpGateway");
	}
	
	public String getMgmMacIP(String aaid)
	{
		// Reads the same key as PtpPortInfoMessageWrapper.getPtpManagementMac.
		return super.getString("PtpManagementMac" + aaid);
	}

	public String getPtpClientLimit()
	{
		return super.getString("PtpClientLimit");
	}


	public String getPtpTTL()
	{
		return super.getString("PtpTTL");
	}
	
	public String getPtpTwoStep()
	{
		return super.getString("PtpTwoStep");
	}
	
	public String getPtpProfie()
	{
		return super.getString("PtpProfile");
	}
	
	public String getPtpPacketService()
	{
		return super.getString("PtpPacketService");
	}
	
	public String getPtpPortAIpVersion()
	{
		// PtpPortOperationsMessageWrapper.getPtpVersion reads this same key.
		return super.getString("PtpIPVersion");
	}
	
	public String getPtpIPv6Address()
	{
		return super.getString("PtpIPv6Address");
	}

	public String getPtpIPv6Mask()
	{
		return super.getString("PtpIPv6Mask");
	}

	public String getPtpIPv6Gateway()
	{
		return super.getString("PtpIPv6Gateway");
	}

	public String getPtpTrafficClass()
	{
		return super.getString("PtpTrafficClass");
	}

	public String getPtpHopLimit()
	{
		return super.getString("PtpHopLimit");
	}

	public String getPtpLinkCheckIntv()
	{
		return super.getString("PtpLinkCheckInterval");
	}

	public String getPtpLinkCheckIPv6()
	{
		return super.getString("PtpLinkCheckIPv6");
	}

	public String getPtpLinkCheckEnable()
	{
		return super.getString("PtpLinkCheckEnable");
	}

	public String getPtpLinkCheckIP()
	{
		return super.getString("PtpLinkCheckIP");
	}

	public String getTHVersion()
	{
		// The VLAN, client-list and operations wrappers read IMCVERSION under the same name.
		return super.getString("IMCVERSION");
	}

}

package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * All per-port fields are keyed by a fixed prefix plus the AID. The prefixes are not symmetric
 * between ports ("LocalMac" for A, "LocalBMac" for B), so copy them literally.
 */
public class NtpPortInfoWrapper extends MessageWrapper implements IMessageWrapper,ITIMEHUB5500,INtpPortInfoWrapper {

	public String getAid()
	{
		return (String)super.getString("AID");
	}

	public String getPairNtp(String aid)
	{
		return (String)super.getString("PairNtp"+aid);
	}		
	
	public String getMGMMac(String aid)
	{
		return (String)super.getString("ManageMac"+aid);
	}	
	
	public String getMGMLink(String aid)
	{
		return (String)super.getString("MGMLink"+aid);
	}	
	
	/**
	 * Port A's MAC is read from "LocalMac", with no A in the key.
	 */
	public String getPAMac(String aid)
	{
		return (String)super.getString("LocalMac"+aid);
	}	
	
	public String getPASpeed(String aid)
	{
		return (String)super.getString("SpeedPortA"+aid);
	}
	
	public String getPADuplex(String aid)
	{
		return (String)super.getString("DuplexPortA"+aid);
	}

	public String getPALink(String aid)
	{
		return (String)super.getString("LinkPortA"+aid);
	}
	
	public String getPAType(String aid)
	{
		return (String)super.getString("TypePortA"+aid);
	}	
	
	public String getPBMac(String aid)
	{
		return (String)super.getString("LocalBMac"+aid);
	}		
	
	public String getPBSpeed(String aid)
	{
		return (String)super.getString("SpeedPortB"+aid);
	}
	
	public String getPBDuplex(String aid)
	{
		return (String)super.getString("DuplexPortB"+aid);
	}	
	public String getPBLink(String aid)
	{
		return (String)super.getString("LinkPortB"+aid);
	}	
	public String getPBType(String aid)
	{
		return (String)super.getString("TypePortB"+aid);
	}	
	
}

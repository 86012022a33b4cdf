/*
 * Reads per-card NTP port details, including the pair, management MAC and link, plus MAC, speed,
 * duplex, link and type for port A and port B. Each getter appends the caller's aid to a fixed
 * prefix, so one message can answer for any card whose keys it carries.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class NtpPortInfoWrapper extends MessageWrapper implements IMessageWrapper,ITIMEHUB5500,INtpPortInfoWrapper {

	public String getAid()
	{
		return super.getString("AID");
	}

	public String getPairNtp(String aid)
	{
		// Prefix and aid are joined with no separator, so aid "5" reads "PairNtp5".
		return super.getString("PairNtp"+aid);
	}		
	
	public String getMGMMac(String aid)
	{
		return super.getString("ManageMac"+aid);
	}	
	
	public String getMGMLink(String aid)
	{
		return super.getString("MGMLink"+aid);
	}	
	
	public String getPAMac(String aid)
	{
		// Port A's MAC is stored under "LocalMac" and port B's under "LocalBMac", so the two
		// prefixes are not symmetric.
		return super.getString("LocalMac"+aid);
	}	
	
	public String getPASpeed(String aid)
	{
		return super.getString("SpeedPortA"+aid);
	}
	
	public String getPADuplex(String aid)
	{
		return super.getString("DuplexPortA"+aid);
	}

	public String getPALink(String aid)
	{
		return super.getString("LinkPortA"+aid);
	}
	
	public String getPAType(String aid)
	{
		return super.getString("TypePortA"+aid);
	}	
	
	public String getPBMac(String aid)
	{
		return super.getString("LocalBMac"+aid);
	}		
	
	public String getPBSpeed(String aid)
	{
		return super.getString("SpeedPortB"+aid);
	}
	
	public String getPBDuplex(String aid)
	{
		return super.getString("DuplexPortB"+aid);
	}	
	public String getPBLink(String aid)
	{
		return super.getString("LinkPortB"+aid);
	}	
	public String getPBType(String aid)
	{
		return super.getString("TypePortB"+aid);
	}	
	
}

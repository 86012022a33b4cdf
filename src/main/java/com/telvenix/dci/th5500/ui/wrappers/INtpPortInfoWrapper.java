/*
 * Declares getAid plus lookups that each take a row name and return one string: getPairNtp,
 * getMGMMac, getMGMLink, and matching getPA and getPB sets for mac, speed, duplex, link and type.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface INtpPortInfoWrapper extends IMessageWrapper {

	public String getAid();

	public String getPairNtp(String rowName);
	
	public String getMGMMac(String rowName);

	public String getMGMLink(String rowName);

	
	public String getPAMac(String rowName);
	public String getPASpeed(String rowName);
	public String getPADuplex(String rowName);
	public String getPALink(String rowName);
	public String getPAType(String rowName);
	public String getPBMac(String rowName);
	public String getPBSpeed(String rowName);
	public String getPBDuplex(String rowName);
	public String getPBLink(String rowName);
	public String getPBType(String rowName);

}

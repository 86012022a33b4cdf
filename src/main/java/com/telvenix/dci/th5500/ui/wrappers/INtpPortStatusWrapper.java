/*
 * Declares the status and configuration view of one NTP port as string getters. Parameterless ones
 * return single values such as admin state, shared A and B addressing, bond mode and card
 * settings, while those taking an id select among local addresses, servers, keys and per-port
 * status.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface INtpPortStatusWrapper extends IMessageWrapper {

	public String getAid();

	public String getAidType();

	public String getLocalIp(String id);

	public String getLocalMask(String id);

	public String getLocalGateway(String id);

	public String getPairNtp(String id);
	

	public String getAdminState();

	
	public String getNtpConfiguration();

	public String getSharedIpA();
	public String getSharedMaskA();
	public String getSharedGatewayA();	
	
	public String getSharedIpB();
	public String getSharedMaskB();
	public String getSharedGatewayB();
	
	public String getInputChannel();
	
	public String getConnectorCard1();
	public String getConnectorCard2();
	public String getDriveCard();
	
	
	/**
	 * The getServer and getSvr getters form two separate id-keyed groups with different fields.
	 */
	public String getServerIp(String id);
	public String getServerKey(String id);
	public String getServerRate(String id);
	public String getServerTTL(String id);
	public String getServerPref();
	
	
	
	public String getBondMode();
	public String getTSDelay();
	public String getPortAWeight();
	
	public String getSvrIp(String id);
	public String getSvrKey(String id);
	public String getSvrMaxTime(String id);
	public String getSvrMinTime(String id);
	
	public String getAuthKey(String id);
	public String getAuthValue(String id);

	public String getPortAState();
	
	public String getPortBState();	

	public String getPAStatus(String id);
	public String getPBStatus(String id);
	public String getCardStatus(String id);	
	
	public String getNtpPortASpd(String id);
	public String getNtpPortBSpd(String id);
	public String getNTPAid1();
	public String getNTPAid2();
	/**
	 * Despite the is prefix, the result is a String rather than a boolean.
	 */
	public String isNtpPair();
}

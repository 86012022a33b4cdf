/*
 * Read-only view of an NTP port status message. It covers the card's AID, type and admin state,
 * management addressing for each aid, and shared IP settings for ports A and B. It also reads card
 * and port statuses, settings for up to four servers, and bonding and authentication values. Most
 * getters read one fixed key. Those taking an aid or srv append it to a prefix. getServerIp,
 * getServerKey, getServerRate and getServerTTL map srv "1" to "4" onto suffixed keys instead.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class NtpPortStatusMessageWrapper extends MessageWrapper implements IMessageWrapper, INtpPortStatusWrapper, ITIMEHUB5500 {

	public String getAid()
	{
		return super.getString("AID");
	}
	
	public String getAidType()
	{
		return super.getString("AidType");
	}
	
	public String getAdminState()
	{
		return super.getString("AdminState");
	}
	
	public String getPairNtp(String aid)
	{
		return super.getString("PairNtp"+aid);
	}
	
	public String getLocalIp(String aid)
	{
		return super.getString("ManageIp"+aid);
	}
	
	public String getLocalMask(String aid)
	{
		return super.getString("ManageMask"+aid);
	}
	
	public String getLocalGateway(String aid)
	{
		return super.getString("ManageGate"+aid);
	}
	
	public String getNtpConfiguration()
	{
		return super.getString("NtpConfiguration");
	}
	
	public String getSharedIpA()
	{
		return super.getString("PortsIp");
	}
	
	public String getSharedMaskA()
	{
		return super.getString("PortsMask");
	}
	
	public String getSharedGatewayA()
	{
		return super.getString("PortsGateway");
	}
	
	public String getSharedIpB()
	{
		return super.getString("PortsBIp");
	}
	
	public String getSharedMaskB()
	{
		return super.getString("PortsBMask");
	}
	
	public String getSharedGatewayB()
	{
		return super.getString("PortsBGateway");
	}	
	
	public String getInputChannel() {		
		// The input channel is read from the "NtpState" key.
		return super.getString("NtpState");
	}
	
	public String getConnectorCard1() {		
		// Two connector cards and one drive card are read under fixed "_1" and "_2" suffixed keys.
		return super.getString("NtpConCard_1");
	}	
	
	public String getConnectorCard2() {		
		return super.getString("NtpConCard_2");
	}
	
	public String getDriveCard() {		
		return super.getString("NtpDrvCard_1");
	}	
	
	public String getPAStatus(String aid) {
		// The aid is appended with no separator, so aid "7" reads "PortAStatus7".
		return getString("PortAStatus"+aid);
	}	
	
	public String getPBStatus(String aid) {
		return getString("PortBStatus"+aid);
	}	
	
	public String getCardStatus(String aid) {
		return getString("NtpCardStatus"+aid);
	}	
	// srv selects server "1" to "4"; any other value yields an empty string
	public String getServerIp(String srv)
	{			
		String srvIp="";
		// The tests are separate ifs, but srv can equal at most one literal, so at most one
		// assignment runs. Calling equals on the literal means a null srv gives the empty string
		// with no exception.
		if ("1".equals(srv)) {srvIp = super.getString("NtpIp_1");}
		if ("2".equals(srv)) {srvIp = super.getString("NtpIp_2");}
		if ("3".equals(srv)) {srvIp = super.getString("NtpIp_3");}
		if ("4".equals(srv)) {srvIp = super.getString("NtpIp_4");}
		return srvIp;
	}	
	public String getServerKey(String srv)
	{			
		// Uses the same "1" to "4" selection as getServerIp, reading "MD5Key_" keys, and gives an
		// empty string otherwise.
		String srvKey="";
		if ("1".equals(srv)) {srvKey = super.getString("MD5Key_1");}
		if ("2".equals(srv)) {srvKey = super.getString("MD5Key_2");}
		if ("3".equals(srv)) {srvKey = super.getString("MD5Key_3");}
		if ("4".equals(srv)) {srvKey = super.getString("MD5Key_4");}
		return srvKey;
	}	
	public String getServerRate(String srv)
	{			
		// Uses the same selection over "PacketRate_" keys.
		String srvRate="";
		if ("1".equals(srv)) {srvRate = super.getString("PacketRate_1");}
		if ("2".equals(srv)) {srvRate = super.getString("PacketRate_2");}
		if ("3".equals(srv)) {srvRate = super.getString("PacketRate_3");}
		if ("4".equals(srv)) {srvRate = super.getString("PacketRate_4");}
		return srvRate;
	}	
	public String getServerTTL(String srv)
	{			
		// Uses the same selection over "PacketTime_" keys.
		String srvTTL="";
		if ("1".equals(srv)) {srvTTL = super.getString("PacketTime_1");}
		if ("2".equals(srv)) {srvTTL = super.getString("PacketTime_2");}
		if ("3".equals(srv)) {srvTTL = super.getString("PacketTime_3");}
		if ("4".equals(srv)) {srvTTL = super.getString("PacketTime_4");}
		return srvTTL;
	}
	
	/**
	 * Unlike getServerIp, these append srv directly with no range check, so srv "2" reads
	 * "ServerIp2" and any other value is looked up as given.
	 */
	public String getSvrIp(String srv) {return super.getString("ServerIp"+srv);}	
	public String getSvrKey(String srv) {return super.getString("ServerMD5Key"+srv);}
	public String getSvrMaxTime(String srv) {return super.getString("ServerMaxTime"+srv);}	
	public String getSvrMinTime(String srv) {return super.getString("ServerMinTime"+srv);}
	public String getServerPref() {	return super.getString("ServerPreference");}
	public String getBondMode() {return super.getString("BondMode");}	
	public String getTSDelay() {return super.getString("TODDelay");}
	public String getPortAWeight() {return super.getString("PPAWeight");}
	/**
	 * The key id and key value for a server are read separately, under "NtpKeyId" plus srv and
	 * "NtpKeyVal" plus srv.
	 */
	public String getAuthKey(String srv) {return super.getString("NtpKeyId"+srv);}
	public String getAuthValue(String srv) {return super.getString("NtpKeyVal"+srv);}	
	public String getPortAState() {return super.getString("NtpPortAState");}
	public String getPortBState() {return super.getString("NtpPortBState");}		
	public String getNtpPortASpd(String aid) {return super.getString("NtpPortASpeed"+aid);}
	public String getNtpPortBSpd(String aid) {return super.getString("NtpPortBSpeed"+aid);}
	public String getNTPAid1() {return super.getString("NtpAid1");}
	public String getNTPAid2() {return super.getString("NtpAid2");}	
	/**
	 * Returns the raw String stored under "IsNtpPair", not a boolean, so callers compare the text
	 * themselves.
	 */
	public String isNtpPair() {return super.getString("IsNtpPair");}	
}

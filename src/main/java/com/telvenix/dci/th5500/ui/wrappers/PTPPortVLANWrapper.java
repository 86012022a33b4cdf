/*
 * Reads PTP VLAN settings from a message: a status string, a mode, and four numbered VLAN entries,
 * each stored as a string array. IPv4 and IPv6 entries are kept separately, and the two map
 * builders gather each set into one map keyed by a zero-based index.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

import java.util.HashMap;
import java.util.Map;

public class PTPPortVLANWrapper extends MessageWrapper {

	public PTPPortVLANWrapper ()
	{
		
	}
	
	public String getAid() {
		return super.getString("AID");
	}
	
	public String[] getPTPVlan(String vlan) {
		return super.getStringArray(vlan);
	}
	
	public String getPTPVlanStatus() {
		return super.getString("PPAIP");
	}
	
	public Map<Integer, String[]> getPTPVlanMap() {
		String vlankey="";
		Map<Integer, String[]> vlanMap = new HashMap<Integer, String[]>();
		// Map key i holds the array under "VLAN" + (i+1), so key 0 reads "VLAN1" and key 3 reads
		// "VLAN4". The map always has exactly four entries, each stored as returned.
		for(int i=0;i<4;i++) {
			vlankey = "VLAN" + (i+1);
			vlanMap.put(i, this.getPTPVlan(vlankey));
		}
		return vlanMap;
	}
	
	public String[] getPTPIPv6Vlan(String vlan) {
		return super.getStringArray(vlan);
	}
	
	public Map<Integer, String[]> getPTPIPv6VlanMap() {
		String vlankey="";
		Map<Integer, String[]> vlanMap = new HashMap<Integer, String[]>();
		for(int i=0;i<4;i++) {
			// IPv6 keys add a V6 suffix, so map key 1 reads "VLAN2V6".
			vlankey = "VLAN" + (i+1) + "V6";
			vlanMap.put(i, this.getPTPIPv6Vlan(vlankey));
		}
		return vlanMap;
	}
	
	public String getPtpVlanMode() {
		return super.getString("PtpVlanMode");
	}
	
	public String getTHVersion() {
		return super.getString("IMCVERSION");
	}

}

/*
 * Reads hardware and software inventory fields from a wrapped message, one fixed key per getter;
 * most return a single string, while the license getter returns the whole string array stored
 * under TS3XLicense.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class SystemInventoryMessageWrapper 
extends MessageWrapper implements
		IMessageWrapper, ISystemInventoryWrapper {

	public String getInvAid() {
		return super.getString("InvAid");
	}
	
	public String getCardType() {
		return super.getString("CardType");
	}
	
	public String getOptionBoard() {
		return super.getString("OptionBoard");
	}
	
	/**
	 * Keys don't always match the getter names, as with PartNumber here and manufactureID below,
	 * so check the key string rather than the method name when adding or changing a getter.
	 */
	public String getPartNo() {
		return super.getString("PartNumber");
	}
	
	public String getSerialNo() {
		return super.getString("SerialNumber");
	}
	
	public String getMacAddress() {
		return super.getString("MacAddress");
	}

	public String getSysSwVersion() {
		return super.getString("SystemSoftwareVersion");
	}
	
	public String getGpsSwVersion() {
		return super.getString("GpsSoftwareVersion");
	}
	
	public String getDevSwVersion() {
		return super.getString("DeviceSoftwareVersion");
	}
	
	public String[] getTS3xLicense() {
		return super.getStringArray("TS3XLicense");
	}
	
	public String getClei() {
		return super.getString("Clei");
	}
	
	public String getCountryOrigin() {
		return super.getString("countryOrigin");
	}
	
	public String getMFGID() {
		return super.getString("manufactureID");
	}
}

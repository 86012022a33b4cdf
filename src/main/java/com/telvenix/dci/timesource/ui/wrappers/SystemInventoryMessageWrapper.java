/*
 * Reads the nine fields of one inventory record through the inherited getString, mapping each
 * getter to one key. Several getter names shorten their keys, so a field has to be traced by its
 * key string rather than by its getter name.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class SystemInventoryMessageWrapper extends MessageWrapper
		implements IMessageWrapper, ISystemInventoryWrapper {
	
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
	 * Key PartNumber, which OutputPortStatusMessageWrapper and LogicalViewConfigMessageWrapper
	 * also read.
	 */
	public String getPartNo() {
		return super.getString("PartNumber");
	}
	
	/**
	 * Key SerialNumber.
	 */
	public String getSerialNo() {
		return super.getString("SerialNumber");
	}
	
	public String getMacAddress() {
		return super.getString("MacAddress");
	}
	
	/**
	 * The three version getters expand "SwVersion" to "SoftwareVersion" in their keys.
	 */
	public String getSysSwVersion() {
		return super.getString("SystemSoftwareVersion");
	}
	
	public String getGpsSwVersion() {
		return super.getString("GpsSoftwareVersion");
	}
	
	public String getDevSwVersion() {
		return super.getString("DeviceSoftwareVersion");
	}
	
}

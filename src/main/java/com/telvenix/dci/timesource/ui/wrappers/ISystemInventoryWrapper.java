/*
 * A read-only view of one inventory record: its AID, card type, option board, part and serial
 * numbers, MAC address and three software versions, each returned as a plain string.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ISystemInventoryWrapper extends IMessageWrapper {
	
	public String getInvAid();
	
	public String getCardType();
	
	public String getOptionBoard();
	
	public String getPartNo();
	
	public String getSerialNo();
	
	public String getMacAddress();
	
	public String getSysSwVersion();
	
	public String getGpsSwVersion();
	
	public String getDevSwVersion();
}

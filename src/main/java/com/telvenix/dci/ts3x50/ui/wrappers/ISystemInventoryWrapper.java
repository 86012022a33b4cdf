/*
 * Declares string getters for a module's hardware and software inventory fields. Only the license
 * getter returns an array of strings rather than one value.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ISystemInventoryWrapper extends IMessageWrapper
{
	String getInvAid();
	String getCardType();
	String getOptionBoard();
	String getPartNo();
	String getSerialNo();
	String getMacAddress();
	String getSysSwVersion();
	String getGpsSwVersion();
	String getDevSwVersion();
	String[] getTS3xLicense();
	String getClei();
	String getCountryOrigin();
	String getMFGID();
}

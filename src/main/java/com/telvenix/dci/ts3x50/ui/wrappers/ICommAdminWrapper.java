/*
 * Declares the communication administration fields, which CommAdminWrapper implements as single
 * string lookups.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * This interface of the Communication Administration fields of the
 * TS3x50 Message.
 */
public interface ICommAdminWrapper extends IMessageWrapper{

	public abstract String getAid();

	public abstract String getAidType();

	/**
	 * In CommAdminWrapper, each per-AID getter appends the AID to its key. For AID "1", getBaud
	 * reads BAUD1, while getEcho and getAutoLogOff add a space and read "ECHO 1" and "AUTOLOGOFF
	 * 1".
	 */
	public abstract String getMonMsg(String aAid);

	public abstract String getKeepAlive(String aAid);

	public abstract String getEndofText(String aAid);

	public abstract String getCompri(String aAid);

	public abstract String getEcho(String aAid);

	public abstract String getAutoLogOff(String aAid);

	public abstract String getSWControl(String aAid);

	public abstract String getHWControl(String aAid);

	public abstract String getBaud(String aAid);

	public abstract String getParity(String aAid);

	public abstract String getStop(String aAid);

	public abstract String getDCDPassThru();

	public abstract String getDCDUserPort();

	public abstract String getPort();

}

/*
 * Declares accessors for a communications admin reply: the aid and aid type, per-aid-type port
 * settings, and two DCD values.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Class used to retrieve information from COMMADM reply message.
 * 
 *
 */

public interface ICommAdminWrapper extends IMessageWrapper
{

	public abstract String getAid();

	public abstract String getAidType();

	/**
	 * In CommAdminWrapper the aid type argument is appended to a field prefix to pick the field,
	 * so it must match the suffix used in the message.
	 */
	public abstract String getMonMsg(String aAidType);

	public abstract String getKeepAlive(String aAidType);

	public abstract String getEndofText(String aAidType);

	public abstract String getCompri(String aAidType);

	public abstract String getEcho(String aAidType);

	public abstract String getAutoLogOff(String aAidType);

	public abstract String getSWControl(String aAidType);

	public abstract String getHWControl(String aAidType);

	public abstract String getBaud(String aAidType);

	public abstract String getParity(String aAidType);

	public abstract String getStop(String aAidType);

	public abstract String getDCDPassThru();

	public abstract String getDCDUserPort();

}

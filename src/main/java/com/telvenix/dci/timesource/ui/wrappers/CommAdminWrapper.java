/*
 * Reads a communications admin reply in which each port setting is stored under a field name made
 * of a fixed prefix followed by the aid type. The per-type getters take an aid type, such as the
 * value from getAidType, and append it to the prefix. The DCD getters and the aid getters read
 * fixed field names.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * Class used to retrieve information from COMMADM reply message.
 * 
 *
 */
public class CommAdminWrapper extends MessageWrapper implements IMessageWrapper,ITIMESOURCE,ICommAdminWrapper
{

	public String getAid()
	{
		return super.getString("AID");
	}

	public String getAidType()
	{
		return super.getString("AidType");
	}

	/**
	 * For aid type T this reads the field MONMSGT, with no separator inserted.
	 */
	public String getMonMsg(String aAidType)
	{
		return super.getString("MONMSG" + aAidType);

	}

	public String getKeepAlive(String aAidType)
	{
		return super.getString("KEEPALIVE" + aAidType);
	}

	public String getEndofText(String aAidType)
	{
		return super.getString("ENDOFTEXT" + aAidType);
	}

	public String getCompri(String aAidType)
	{
		return super.getString("COMPRI" + aAidType);
	}

	/**
	 * Unlike most getters here, the prefix ends with a space, so aid type T reads the field "ECHO
	 * T". getAutoLogOff does the same.
	 */
	public String getEcho(String aAidType)
	{
		return super.getString("ECHO " + aAidType);
	}

	public String getAutoLogOff(String aAidType)
	{
		return super.getString("AUTOLOGOFF " + aAidType);
	}

	public String getSWControl(String aAidType)
	{
		return super.getString("SWCONTROL" + aAidType);
	}

	public String getHWControl(String aAidType)
	{
		return super.getString("HWCONTROL" + aAidType);
	}

	public String getBaud(String aAidType)
	{
		return super.getString("BAUD" + aAidType);
	}

	public String getParity(String aAidType)
	{
		return super.getString("PARITY" + aAidType);
	}

	public String getStop(String aAidType)
	{
		return super.getString("STOP" + aAidType);
	}

	public String getDCDPassThru()
	{
		return super.getString("DCDPassThru");
	}

	public String getDCDUserPort()
	{
		return super.getString("DCDUserPort");
	}

}

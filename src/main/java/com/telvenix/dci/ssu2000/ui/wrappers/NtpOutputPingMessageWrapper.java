/*
 * Reads the fields of a ping response. getPingResult turns the raw "PingResult" value into a
 * display value: "COMPLD" becomes "OK", "DENY" becomes "FAIL", and any other value is returned
 * unchanged.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class NtpOutputPingMessageWrapper extends MessageWrapper implements
		IMessageWrapper, INtpOutputPingWrapper, ISSU2000 {
	private final String SUCCESS="COMPLD";
	private final String FAILED = "FAIL";
	private final String DENY = "DENY";
	private final String OK = "OK";	
	
	
	/**
	 * Takes the port A address from the message's "AID" field.
	 */
	public String getPortAIp() {
		
		return super.getString("AID");
	}

	@Override
	public String getPort() {
		
		return super.getString("Port");
	}

	@Override
	public String getPingResult() {
		
		// The field is read again for each comparison and for the fall-through return, so all
		// three reads must see the same message.
		if(super.getString("PingResult").equals(SUCCESS))
		{
			return OK;
		}
		else if(super.getString("PingResult").equals(DENY))
		{
			return FAILED;
		}
		return  super.getString("PingResult");
	}

	@Override
	public String getPingAddress() {
		return super.getString("PingAddress");
	}
@Override
public String getNtpVlanState() {
	return (super.getString("NtpVlanState"));
}
@Override
public String getNtpVlanId() {
	return (super.getString("NtpVlanId"));
	
}

}

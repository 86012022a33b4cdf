package com.telvenix.dci.prr10.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * 
 *         This is a button click command used to request the system events 
 *         (status) from the networking device.
 *         
 */
public class GetSystemEventsClickCommand extends AbstractCommand implements IClickCommand
{
	/**
	 * By default Type is "ALL" and AID is empty. Call the setters before execute to send anything
	 * else.
	 */
	private String dataType = "ALL";
	private String AID = "";
	
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public void setAID(String anAID) {
		this.AID = anAID;
	}

	/*
	 * Sends the system events request for the selected tree node.
	 */
	@Override
	public void execute(INodeProxy aProxy)
	{
		aProxy.getAddress();
		// Both fields go into the message as they are, with no check, inside an envelope named
		// "GetSystemEvents".
		IStringMessage message = new StringMessage("GetSystemEventsMessage");
		message.setString("Type", this.dataType);
		message.setString("AID", AID);
		super.sendMessage(aProxy, "GetSystemEvents", message);
	}
}

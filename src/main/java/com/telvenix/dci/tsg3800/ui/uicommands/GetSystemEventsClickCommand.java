/*
 * Sends a GetSystemEventsMessage through the clicked proxy. The message carries a Type and an AID
 * taken from this command's setters rather than from the proxy.
 */
package com.telvenix.dci.tsg3800.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class GetSystemEventsClickCommand extends AbstractCommand implements IClickCommand
{
	/**
	 * Both values persist across executions, so callers must set them before each execute when
	 * they need to differ. Type starts as ALL.
	 */
	private String dataType = "ALL";
	private String AID = "";

	public void setDataType(String dataType)
	{
		this.dataType = dataType;
	}

	public void setAID(String anAID)
	{
		this.AID = anAID;
	}

	public void execute(INodeProxy aProxy)
	{
		String theAID = aProxy.getAddress();
		IStringMessage message = new StringMessage("GetSystemEventsMessage");
		message.setString("Type", dataType);
		message.setString("AID",  AID);

		super.sendMessage(aProxy, "GetSystemEvents", message);
	}
}

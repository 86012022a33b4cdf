/*
 * Click command that sends a GetSystemEventsMessage requesting system events. The type, AID and
 * row count come from setters and default to ALL, an empty AID and 20 rows.
 */
package com.telvenix.dci.ot21.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class GetSystemEventsClickCommand extends AbstractCommand implements IClickCommand
{
	private int rowCount = 20;
	private String dataType = "ALL";
	private String AID = "";
	
	public GetSystemEventsClickCommand() {}

	public void setRowCount( int rows)
	{
		this.rowCount = rows;
	}
	
	public void setDataType( String dataType)
	{
		this.dataType = dataType;
	}
	
	public void setAID( String anAID)
	{
		this.AID = anAID;
	}

	/**
   * Method execute
   *
   * @param    aProxy              an INodeProxy
   *
   */
  @Override
	public void execute(INodeProxy aProxy)
  {
  	String theAID = aProxy.getAddress();
		// build up the string message
		IStringMessage message = new StringMessage("GetSystemEventsMessage");
		message.setString("Type", dataType);
		// The AID comes from setAID, not from the clicked node's address, so a command whose AID
		// was never set sends an empty AID.
		message.setString("AID", AID);
		// Every request carries an empty EventIndex; EventCount is the row count as text, for
		// example "20" by default.
		message.setString("EventIndex", "");
		message.setString("EventCount", String.valueOf( rowCount));
		super.sendMessage(aProxy, "GetSystemEvents", message);
  }
}

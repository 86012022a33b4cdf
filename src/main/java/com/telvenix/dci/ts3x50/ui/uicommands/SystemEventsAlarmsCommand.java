/*
 * Fetches event or alarm rows from a node. The setters change the data type and row count, and
 * execute packs both into one GetEventDataMessage, which it mails in a GetEventData envelope
 * addressed back to the proxy.
 */
package com.telvenix.dci.ts3x50.ui.uicommands;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SystemEventsAlarmsCommand extends AbstractCommand implements
		IClickCommand, ITS3X50 {

	/**
	 * Without setter calls, a request asks for 20 rows of type "Event"; setters take effect only
	 * if they run before execute.
	 */
	private int rowCount = 20;

	private String dataType = "Event";

	public SystemEventsAlarmsCommand() {
	}

	public void setRowCount(int rows) {
		this.rowCount = rows;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public void setModeType(String modeType) {

	}

	/**
	 * Send the GetEventDataMessage for the configured data type and row count
	 */
	@Override
	public void execute(INodeProxy aProxy) {
		MessageEnvelope anEnvelope = new MessageEnvelope(
				"GetEventData");
		String returnAddress = aProxy.getAddress();

		IStringMessage message = new StringMessage(
				"GetEventDataMessage");
		message.setString ( "Type", dataType );
		// The count is sent as text, so a row count of 20 becomes the string "20"; the value is
		// not range-checked.
		message.setString ( "Count", String.valueOf ( rowCount ) );
		anEnvelope.addMessage ( message );
		anEnvelope.setReturnAddress ( returnAddress );

		aProxy.getManager().getRouter ().mailEnvelope(anEnvelope);

	}

}

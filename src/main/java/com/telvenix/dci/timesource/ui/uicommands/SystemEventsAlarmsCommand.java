/*
 * Requests event or alarm history for a node: setters choose the record type and row count, and
 * execute sends them in a GetEventData envelope addressed back to the node.
 */
package com.telvenix.dci.timesource.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SystemEventsAlarmsCommand extends AbstractCommand implements
		IClickCommand, ITIMESOURCE {

	/**
	 * Defaults mean an unconfigured command asks for 10 records of type "Event".
	 */
	private int rowCount = 10;
	private String dataType = "Event";

	public void setRowCount(int rows) {
		this.rowCount = rows;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	/**
	 * The argument is ignored; no field changes.
	 */
	public void setModeType(String modeType) {
	}

	public void execute(INodeProxy aProxy) {
		MessageEnvelope anEnvelope = new MessageEnvelope("GetEventData");
		String returnAddress = aProxy.getAddress();

		IStringMessage message = new StringMessage("GetEventDataMessage");
		message.setString("Type", this.dataType);
		// The count travels as decimal text, so 25 rows is sent as "25".
		message.setString("Count", String.valueOf(this.rowCount));

		anEnvelope.addMessage(message);
		anEnvelope.setReturnAddress(returnAddress);
		aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}

}

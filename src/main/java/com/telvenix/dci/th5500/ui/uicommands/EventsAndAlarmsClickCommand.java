/*
 * Requests events-and-alarms data by mailing a "GetEventData" envelope whose
 * "EventsAndAlarmsMessage" carries a type and a row count, with the reply routed to the proxy's
 * address. The type defaults to "Alm" and the count to 500. The setters affect only executions
 * made after them.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class EventsAndAlarmsClickCommand extends AbstractCommand implements IClickCommand, ITIMEHUB5500 {

	private int rowCount = 500;
	private String dataType = "Alm";
	
	public void setRowCount(int rows) {
		rowCount = rows;
	}
	
	public void setDataType (String dataType) {
		this.dataType = dataType;
	}
	
	public void execute(INodeProxy aProxy) {

		MessageEnvelope anEnvelope = new MessageEnvelope("GetEventData");
		String returnAddress = aProxy.getAddress();
		IStringMessage message = new StringMessage("EventsAndAlarmsMessage");
		message.setString("Type", dataType);
		// The count goes as decimal text, for example 500 becomes "500"; no range check is made,
		// so zero or negative values pass through.
		message.setString("Count", String.valueOf(rowCount));
		anEnvelope.addMessage(message);
		anEnvelope.setReturnAddress(returnAddress);
		aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}

}

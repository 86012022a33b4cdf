/*
 * Click command that requests event data, with a record type and row count that travel as string
 * fields of the request.
 */
package com.telvenix.dci.timesource.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class EventsAndAlarmsClickCommand extends AbstractCommand implements IClickCommand, ITIMESOURCE {

    /**
     * These defaults apply until the setters are called: 500 rows of type "Alm".
     */
    private int rowCount = 500;
    private String dataType = "Alm";

    public void setRowCount(int rows) {
		rowCount = rows;
	}

    public void setDataType(String dataType) {
		this.dataType = dataType;
	}

    public void execute(INodeProxy aProxy){
   		MessageEnvelope anEnvelope = new MessageEnvelope("GetEventData");
		String returnAddress = aProxy.getAddress();
		IStringMessage  message = new StringMessage("EventsAndAlarmsMessage");
		// Both fields are written on every execute, so setter changes take effect on the next
		// request; the count goes as text, for example 500 becomes "500".
		message.setString("Type", dataType);
		message.setString("Count", String.valueOf(rowCount));
		anEnvelope.addMessage(message);
		anEnvelope.setReturnAddress(returnAddress);
        aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
    }


}

/*
 * Requests event data from the node. execute mails one "GetEventData" envelope whose message
 * carries the type, mode and row count set by the setters, and replies are sent back to the
 * proxy's address.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SystemEventsAlarmsCommand extends AbstractCommand implements IClickCommand, ITIMEHUB5500 {

	/**
	 * With the defaults, execute requests 11 active alarms and sends the count as the decimal
	 * string "11".
	 */
	private int rowCount = 11;
	private String dataType = "Alarm";
	private String modeType = "Active";

	/**
	 * The count is not range-checked, so zero or a negative number is sent as given.
	 */
	public void setRowCount(int rows){
		rowCount = rows;
	}
	
	public void setDataType(String dataType){
		this.dataType = dataType;
	}
	
	public void setModeType(String modeType){
		this.modeType = modeType;
	}
	
	/**
	 * Requests the event data of the configured type, mode and row count.
	 */
	public void execute(INodeProxy aProxy) {
		
		MessageEnvelope anEnvelope = new MessageEnvelope("GetEventData");
	
		String returnAddress = aProxy.getAddress();
		IStringMessage message = new StringMessage("GetEventDataMessage");
		message.setString("Type", dataType);
		message.setString("Mode", modeType);
		message.setString("Count", String.valueOf(rowCount));
		anEnvelope.addMessage(message);
		anEnvelope.setReturnAddress(returnAddress);
	
		aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
	
	}


}

/*
 * Bus event carrying a control word, such as ENABLE or DISABLE, and an optional message; with the
 * one-argument constructor the message stays null.
 */
package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.bus.IBusEvent;

public class PaletteControlEvent implements IBusEvent {

	public static final String ENABLE = "enable";
	public static final String DISABLE ="disable";
	String message;
	String controlMessage;

	public PaletteControlEvent(String theControlMessage) {
		this.controlMessage = theControlMessage;
	}
	
	public PaletteControlEvent(String theControlMessage, String theMessage) {
		this.controlMessage = theControlMessage;
		this.message = theMessage;
	}
	
	public String getMessage() {
		return message;
	}
	
	public String getControlMessage() {
		return controlMessage;
	}
}

/*
 * Bus event pairing a file name with a map of properties to write; the map is stored and returned
 * as given.
 */
package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.bus.IBusEvent;

import java.util.HashMap;

public class FileWritePropertiesEvent implements IBusEvent {

	private String fileName;
	private HashMap value;
	
	public FileWritePropertiesEvent(String theFileName, HashMap theValue) {
		this.value = theValue;
		this.fileName = theFileName;
	}
	
	public HashMap getProperties() {
		return value;
	}
	
	public String getFileName() {
		return fileName;
	}
}

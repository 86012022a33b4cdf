/*
 * Carries a target file name and an array of mask strings on the bus for a receiver to write.
 */
package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.bus.IBusEvent;

public class FileWriteMaskEvent implements IBusEvent {

	String[] maskData;
	String file;
	
	public FileWriteMaskEvent(String theFile, String[] theMaskData) {
		file = theFile;
		maskData = theMaskData;
	}
	
	public String[] getMaskData() {
		return maskData;
	}
	
	public String getFileName() {
		return file;
	}
}

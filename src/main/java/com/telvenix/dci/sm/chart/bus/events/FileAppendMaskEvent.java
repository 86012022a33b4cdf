/*
 * Bus event carrying a file name and mask lines, with no callback; the array is kept by reference,
 * not copied.
 */
package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.bus.IBusEvent;

public class FileAppendMaskEvent implements IBusEvent {
	
	String[] maskData;
	String file;

	public FileAppendMaskEvent( String theFile, String[] theMaskData ){
		file = theFile;
		maskData = theMaskData;
	}

	public String[] getMaskData(){
		return maskData;
	}
	
	public String getFileName(){
		return file;
	}

}

package com.telvenix.dci.sm.chart.commands;

import com.telvenix.dci.sm.chart.ICommand;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FileWriteMaskEvent;
import com.telvenix.dci.sm.chart.chartdialog.MaskPanel;

/**
 * Reads the file name and mask lines from the panel when executed, not when built, so later edits
 * in the panel are saved.
 */
public class SaveMasksCommand implements ICommand {

	MaskPanel theSource;
	
	public SaveMasksCommand(MaskPanel theSourcePanel){
		
		this.theSource = theSourcePanel;
		
	}
	
	public void execute(){
		//hand the mask data to the bus, which passes it on to be written to a file
		String fileName = theSource.getFileName();
		String[] maskData = theSource.getMaskData();
		FileWriteMaskEvent theEvent = new FileWriteMaskEvent(fileName, maskData);
		
		ComponentBus.getBus().notify(theEvent);
	}
	
}

/*
 * Builds a numbered chart frame and posts it to the shared bus as an AddFrameEvent, one frame per
 * execute call.
 */
package com.telvenix.dci.sm.chart.commands;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IBusEvent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.AddFrameEvent;
import com.telvenix.dci.sm.chart.chartframe.ChartJIF;

import javax.swing.JInternalFrame;

public class CreateFrameCommand {

	private IComponentBus bus;
	/**
	 * Static, so the numbering spans all instances: the first frame is New frame 1, the next New
	 * frame 2.
	 */
	private static int counter = 0;
	
	public CreateFrameCommand(){
		this.bus = ComponentBus.getBus();
	}
	
	public void execute(){
		
		//each new frame gets a numbered title and no data source yet
		JInternalFrame jif = new ChartJIF(new String("New frame " + ++counter), null);
		IBusEvent addFrame = new AddFrameEvent(jif);
		bus.notify(addFrame);
		
	}
	
}

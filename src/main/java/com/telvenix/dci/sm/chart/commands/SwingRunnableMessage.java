/*
 * Delivers a bus event on the AWT event dispatch thread: constructing an instance queues it with
 * invokeLater, and run later notifies the shared bus.
 */
package com.telvenix.dci.sm.chart.commands;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IBusEvent;

import java.awt.EventQueue;

public class SwingRunnableMessage implements Runnable {

	private IBusEvent event;
	public SwingRunnableMessage(IBusEvent theEvent){
		this.event = theEvent;
		try{
			EventQueue.invokeLater(this);
		}catch(Exception ex){
			//eat it...
		}
	}
	
	public void run(){
		ComponentBus.getBus().notify(event);
	}
	
	
	
}

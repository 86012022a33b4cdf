package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.bus.IBusEvent;

import javax.swing.JInternalFrame;

/**
 * This class represents a bus event for manipulating
 * a new internal chart frame in the chart panel.
 */
public class AddFrameEvent implements IBusEvent {

	/**
	 * Delivered to notifyOfAddFrameEvent methods. The frame is stored as given and may be null.
	 */
	private JInternalFrame frame = null;
	
	public AddFrameEvent( JInternalFrame theFrame ){
		frame = theFrame;
	}
	
	public JInternalFrame getFrame(){
		return frame;
	}
}

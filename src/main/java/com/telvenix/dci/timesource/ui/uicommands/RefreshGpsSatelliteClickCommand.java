/*
 * Refresh command built on a label count-down base class; its refresh step sends a GPS satellite
 * tracking request for the given node.
 */
package com.telvenix.dci.timesource.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractLabelTimeDownCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

import javax.swing.JLabel;

public class RefreshGpsSatelliteClickCommand extends 
			AbstractLabelTimeDownCommand implements IClickCommand {

	
	/**
	 * The label and the number of seconds are handed straight to the base class.
	 */
	public RefreshGpsSatelliteClickCommand(JLabel aRefreshLabel,int secondsToElapse) {
		super(aRefreshLabel, secondsToElapse);
	}
	
	/**
	 * Uses a new tracking command on each refresh, so no state is kept between refreshes.
	 */
	public void executeRefreshCommand(INodeProxy aProxy) {
		new GpsSatelliteTrackingClickCommand().execute(aProxy);	
	}

}

/*
 * Countdown-label command whose refresh step reruns a GPS satellite tracking request for the node.
 * The label and the seconds count pass straight to the AbstractLabelTimeDownCommand base.
 */
package com.telvenix.dci.ot21.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractLabelTimeDownCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

import javax.swing.JLabel;

public class RefreshGPSSatelliteClickCommand extends	AbstractLabelTimeDownCommand
	implements IClickCommand
{
	public RefreshGPSSatelliteClickCommand(JLabel aRefreshLabel, int secondsToElapse)
	{
		super(aRefreshLabel, secondsToElapse);
	}

	/**
	 * Builds a new tracking command on each refresh, so no instance is shared between refreshes.
	 */
	public void executeRefreshCommand(INodeProxy aProxy)
	{
		new GPSSatelliteTrackingClickCommand().execute(aProxy);
	}
}

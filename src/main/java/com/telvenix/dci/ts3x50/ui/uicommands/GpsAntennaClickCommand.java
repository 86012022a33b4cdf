package com.telvenix.dci.ts3x50.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * GpsAntennaClickCommand extends AbstractCommand.java and implements
 * IClickCommand.
 * 
 * <code>GpsAntennaClickCommand</code> is the TS3x50 implementation of
 * IClickCommand.
 */
public class GpsAntennaClickCommand extends AbstractCommand implements IClickCommand
{
	/**
	 * Constructor is default nothing to be done.
	 */
	public GpsAntennaClickCommand()
	{

	}

	/**
	 * execute is called upon selection of the Gps Antenna tree node and calls the sendMessage method.
	 * @param aProxy The INodeProxy which fired the event
	 */
	public void execute(INodeProxy aProxy)
	{
		String theAID = aProxy.getAddress();

		// The proxy's address is sent as the AID, so the GPSAntennaMessage request targets the
		// tree node that was clicked.
		super.sendMessage(aProxy, "GPSAntennaMessage", theAID);
	}

}

/*
 * Closed serial state: open hands off to a new SerialOpen on the same parent and port, while
 * closePort goes straight to the port.
 */
package com.telvenix.dci.sm.comms.serialcontext;

import com.telvenix.dci.sm.comms.IConnectionState;
import com.telvenix.dci.sm.comms.PortProperties;
import com.telvenix.dci.sm.comms.abstractstate.AbstractClosed;
import com.telvenix.dci.sm.comms.port.Port;

public class SerialClosed extends AbstractClosed
{
	public SerialClosed(IConnectionState aParentConnectionContext, Port aPort)
	{
		super(aParentConnectionContext, aPort);
	}
	
	public boolean open(PortProperties aPortSet)
	{
		boolean successful = true;
		IConnectionState nextState = new SerialOpen(parentState, currentPort);
		// The open state is installed first, so any state change it makes on success comes after
		// this one and is not overwritten.
		changeState(nextState);
		successful = nextState.open(aPortSet);
		return successful;
	}
	
	public void closePort()
	{
		currentPort.closePort();
	}
}

/*
 * Connected TimeScan state whose closePort moves the parent to a new closed state that shares the
 * same Port, then closes the port through that state.
 */
package com.telvenix.dci.sm.comms.timescancomms;

import com.telvenix.dci.sm.comms.IConnectionState;
import com.telvenix.dci.sm.comms.abstractstate.AbstractEstablished;
import com.telvenix.dci.sm.comms.port.Port;

public class TimeScanEstablished extends AbstractEstablished 
{

	public TimeScanEstablished(IConnectionState aParentConnectionState, Port aPort)
	{
		super(aParentConnectionState, aPort);
	}

	/**
	 *Closes the current port and changes the state to Closed.
	 */
	public void closePort() 
	{
		IConnectionState nextState = new TimeScanClosed(parentState, currentPort);
		changeState(nextState);
		nextState.closePort();
	}	
}

/*
 * Established serial state: closing installs a SerialClosed state on the same parent and port,
 * then closes the port through it.
 */
package com.telvenix.dci.sm.comms.serialcontext;

import com.telvenix.dci.sm.comms.IConnectionState;
import com.telvenix.dci.sm.comms.abstractstate.AbstractEstablished;
import com.telvenix.dci.sm.comms.port.Port;

public class SerialEstablished extends AbstractEstablished
{
	public SerialEstablished(IConnectionState aParentConnectionState, Port aPort)
	{
		super(aParentConnectionState, aPort);
	}
	
	public void closePort()
	{
		IConnectionState nextState = new SerialClosed(parentState, currentPort);
		
		changeState(nextState);
		
		nextState.closePort();
	}
}

package com.telvenix.dci.sm.comms.timescancomms;

import com.telvenix.dci.sm.comms.IConnectionState;
import com.telvenix.dci.sm.comms.PortProperties;
import com.telvenix.dci.sm.comms.abstractstate.AbstractClosed;
import com.telvenix.dci.sm.comms.port.Port;

/**
 * Only the transition to Open is added; the shared Closed behavior comes from AbstractClosed.
 */
public class TimeScanClosed extends AbstractClosed  {
	public TimeScanClosed(IConnectionState aParentConnectionState, Port aPort) {
		super(aParentConnectionState, aPort);
	}

	/**
	 * The open method changes the state to Open and opens the connection
	 * with the incoming list of connection properties.
	 *
	 *@param aPortSet Container of the properties used to establish a connection.
	 *@return <code>true</code> - if the connection was establish successfully.
	 *        <code>false</code> - if the connection was not established successfully.
	 */
	public boolean open(PortProperties aPortSet) {
		// This starting value is always replaced by the Open state's result.
		boolean successful = true;

		// The Open state becomes current before the attempt runs, and its own open decides
		// success.
		IConnectionState nextState = new TimeScanOpen(parentState, currentPort);
		changeState(nextState);
		successful = nextState.open(aPortSet);

		return successful;
	}

	/**
	 *Closes the current port.
	 */
	public void closePort() {
		// The state is already Closed, so this only closes the port, with no further state change.
		currentPort.closePort();
	}
}

package com.telvenix.dci.ot21.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

/**
 * Description: This procedure closes the connection by delegating to the common CloseConnection command.
 * This class implements the ICommand & IDCI interfaces.
 */
public class CloseConnection implements ICommand, IDCI {
	private IConnectionContext connectionContext = null; // checks for the connection to the machine
	private IPDRouter router  = null;  // sending and receiving data, between machine and application

	/**
	 * This procedure provides constructor for default setting.
	 */
	public CloseConnection() {
	}

	/**
	 * This procedure delegates the close connection message to the common command.
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		// A new common command is built on every call and receives the envelope and object message
		// unchanged. This class adds no checks of its own.
		new com.telvenix.dci.sm.pd.commands.CloseConnection().execute(ame, aom);
	}
}

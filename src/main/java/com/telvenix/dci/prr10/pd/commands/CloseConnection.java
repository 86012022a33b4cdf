/*
 * Handles the close-connection command by passing the envelope and object message unchanged to a
 * new instance of the shared sm.pd.commands CloseConnection on each call; no other logic lives
 * here.
 */
package com.telvenix.dci.prr10.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

public class CloseConnection implements ICommand, IDCI
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;

	public CloseConnection()
	{}

	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
	{
		new com.telvenix.dci.sm.pd.commands.CloseConnection().execute(envelope, objectMessage);
	}

}

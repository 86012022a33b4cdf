/*
 * Closes the connection to the network element by handing the envelope and object message
 * unchanged to the shared sm-layer CloseConnection command.
 */
package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

/**
 * This command class closes the connection to the ne.
 */
public class CloseConnection implements ICommand, IDCI
{

	private IConnectionContext connectionContext = null;

	private IPDRouter router = null;


	/**
	 * Constructor
	 */
	public CloseConnection()
	{
		super();
	}

	/**
	 * @see com.telvenix.dci.sm.context.ICommand#execute(com.telvenix.dci.sm.messaging.IMessageEnvelope, com.telvenix.dci.sm.messaging.IObjectMessage)
	 */
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
			// A fresh shared-layer command is created on every call, so nothing carries over
			// between executions.
			com.telvenix.dci.sm.pd.commands.CloseConnection closec = new com.telvenix.dci.sm.pd.commands.CloseConnection();
			closec.execute(ame,aom);
	}
}

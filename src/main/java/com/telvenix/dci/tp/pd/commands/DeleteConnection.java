/*
 * Deletes the connection to the network element by delegating the envelope and object message to
 * the shared sm-layer DeleteConnection command.
 */
package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

/**
 * This command class deletes the connection to the ne.
 */
public class DeleteConnection implements ICommand, IDCI
{
	private IPDRouter router = null;


	/**
	 * Constructor
	 */
	public DeleteConnection()
	{
		super();
	}

	/**
	 * @see com.telvenix.dci.sm.context.ICommand#execute(com.telvenix.dci.sm.messaging.IMessageEnvelope, com.telvenix.dci.sm.messaging.IObjectMessage)
	 */
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
			// A new shared command is created for every call, so no state is kept here between
			// executions.
			com.telvenix.dci.sm.pd.commands.DeleteConnection deletec = new com.telvenix.dci.sm.pd.commands.DeleteConnection();
			deletec.execute(ame,aom);
	}
}

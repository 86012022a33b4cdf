package com.telvenix.dci.ot21.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

/**
 * Description: Deletes the connection by delegating to the common DeleteConnection command.
 * This class implements the ICommand & IDCI interfaces.
 */
public class DeleteConnection implements ICommand, IDCI {
	private IPDRouter router = null;

	public DeleteConnection() { // constructor
	}

	/**
	 * This procedure delegates the delete connection message to the common command.
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		// The common command gets the envelope and object message unchanged. A fresh instance is
		// created for every call.
		new com.telvenix.dci.sm.pd.commands.DeleteConnection().execute(ame, aom);
	}
}

package com.telvenix.dci.ot21.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

/**
 * Description: This procedure edits the connection by delegating to the common EditConnection command.
 */
public class EditConnection implements ICommand, IDCI {
	private IPDRouter router = null;

	/**
	 * This procedure provides constructor for default setting.
	 */
	public EditConnection() {
	}

	/**
	 * This procedure delegates the edit connection message to the common command.
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		// A fresh common command handles each call and receives the envelope and object message
		// unchanged.
		new com.telvenix.dci.sm.pd.commands.EditConnection().execute(ame, aom);
	}
}

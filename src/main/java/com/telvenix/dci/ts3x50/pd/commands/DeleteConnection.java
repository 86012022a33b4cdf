/*
 * Handles connection deletion by creating a new shared sm.pd.commands DeleteConnection on every
 * call and passing it the same envelope and object message.
 */
package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

public class DeleteConnection implements ICommand, IDCI{

	public DeleteConnection() {
	}

	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		new com.telvenix.dci.sm.pd.commands.DeleteConnection().execute(ame, aom);
	}
}

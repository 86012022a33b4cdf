/*
 * Delegates connection retrieval on every call to a new shared sm.pd.commands GetConnections,
 * passing the envelope and object message unchanged.
 */
package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

/**
 * Retrieves connections.
 */
public class GetConnections implements ICommand, IDCI {

	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		new com.telvenix.dci.sm.pd.commands.GetConnections().execute(ame, aom);
	}

}

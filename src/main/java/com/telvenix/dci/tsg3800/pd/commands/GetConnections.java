/*
 * Delegates to a new instance of the generic GetConnections command with the same envelope and
 * object message, so every call runs on a freshly created generic command.
 */
package com.telvenix.dci.tsg3800.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

import java.util.Properties;

public class GetConnections implements ICommand, IDCI {

	private IPDRouter router = null;
	Properties conn_props = null;

	public GetConnections() {
	}

	/**
	 * execute
	 * 
	 * @param ame -
	 *            AppMessageEnvelope
	 * @param aom -
	 *            AppObjectMessage
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		new com.telvenix.dci.sm.pd.commands.GetConnections().execute(ame,aom);
	}
}

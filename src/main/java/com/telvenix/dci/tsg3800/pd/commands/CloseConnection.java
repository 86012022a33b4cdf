/*
 * Handles this device's close-connection command by creating a new instance of the generic
 * CloseConnection command and running it on the same envelope and object message, so all behaviour
 * comes from that generic class.
 */
package com.telvenix.dci.tsg3800.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

public class CloseConnection implements ICommand, IDCI {

	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;

	public CloseConnection() {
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
		new com.telvenix.dci.sm.pd.commands.CloseConnection().execute(ame,aom);
	}
	
}
